// Stand-in for Forge's ToolActions: the tool actions mti names.
package net.minecraftforge.common;

public final class ToolActions {
    public static final ToolAction AXE_SCRAPE = ToolAction.get("axe_scrape"), AXE_WAX_OFF = ToolAction.get("axe_wax_off");
    private ToolActions() {}
}
