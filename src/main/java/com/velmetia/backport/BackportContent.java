/*
 * Computes once, when the class loads, whether a mod with id moderncontentbackport is absent. The
 * backport register methods read ACTIVE to decide whether to run.
 */
package com.velmetia.backport;

import net.minecraftforge.fml.loading.FMLLoader;

/**
 * True unless the moderncontentbackport mod is loaded, in which case the backported
 * content is left to that mod.
 */
public final class BackportContent {
    public static final boolean ACTIVE = FMLLoader.getLoadingModList().getModFileById("moderncontentbackport") == null;

    private BackportContent() {}
}
