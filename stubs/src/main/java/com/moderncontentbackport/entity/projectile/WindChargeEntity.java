// Stand-in for Modern Content Backport's WindChargeEntity: only what mti calls.
package com.moderncontentbackport.entity.projectile;

public class WindChargeEntity {}
