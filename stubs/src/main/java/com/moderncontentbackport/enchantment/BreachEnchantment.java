// Stand-in for Modern Content Backport's BreachEnchantment: the class McbMaceTradeMixin targets, with the method it injects into.
package com.moderncontentbackport.enchantment;

public class BreachEnchantment {
    // isTradeable
    public boolean m_6594_() { return false; }
}
