// Stand-in for Baidu's single-game SDK (the vendor's jar can't be had): China Mobile's billing data, unused in pay mode.
package com.duoku.platform.single.item;

public class DKCMGBData {
}
