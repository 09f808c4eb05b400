// Stand-in for Modern Content Backport's DensityEnchantment: the class McbMaceTradeMixin targets, with the method it injects into.
package com.moderncontentbackport.enchantment;

public class DensityEnchantment {
    // isTradeable
    public boolean m_6594_() { return false; }
}
