/*
 * Turns a purchase index into a props id: "12"–"17" give "1"–"6", other numbers "0", and
 * non-numeric text throws NumberFormatException.
 */
package org.syvirex.platformsdk;

public class ProductMapper {
	// the props id under which Baidu's pay centre knows each product
	public static String GetProductID(String iapIndex)
	{
		switch(Integer.parseInt(iapIndex))
		{
			case 12:
				return "1";
			case 13:
				return "2";
			case 14:
				return "3";
			case 15:
				return "4";
			case 16:
				return "5";
			case 17:
				return "6";
			default:
				return "0";
		}
	}
}
