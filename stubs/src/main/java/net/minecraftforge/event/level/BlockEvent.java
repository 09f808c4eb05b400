// Stand-in for Forge's BlockEvent: an event about the block at a position.
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {
    private final BlockState state;

    public BlockEvent(LevelAccessor level, BlockPos pos, BlockState state) { this.state = state; }

    public BlockState getState() { return state; }

    // Posted when a tool (an axe scraping or removing wax, ...) is about to change a block: the state it changes into, the same state meaning no change.
    @Cancelable
    public static class BlockToolModificationEvent extends BlockEvent {
        private final ToolAction toolAction;
        private BlockState finalState;

        public BlockToolModificationEvent(LevelAccessor level, BlockPos pos, BlockState state, ToolAction toolAction) { super(level, pos, state); this.toolAction = toolAction; this.finalState = state; }

        public ToolAction getToolAction() { return toolAction; }
        public BlockState getFinalState() { return finalState; }
        public void setFinalState(BlockState state) { finalState = state; }
    }
}
