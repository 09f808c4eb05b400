// Stand-in for Forge's IConfigSpec: what ConfigTracker needs to check, correct and bind a loaded config.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;

public interface IConfigSpec<T extends IConfigSpec<T>> {
    boolean isCorrect(CommentedConfig data);
    int correct(CommentedConfig data);
    void acceptConfig(CommentedConfig data);
}
