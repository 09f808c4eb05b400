/*
 * Launches CopperChild in a separate JVM through ChildLauncher with a chosen set of optional mod
 * ids and checks the key=value text it prints. One run includes the mod id copperagebackport and
 * expects an empty registered list and loot=1; the other runs with no optional mods and expects
 * turnOnIsOthers=true and loot=2.
 */
package com.velmetia.copper;

import static org.junit.jupiter.api.Assertions.*;

import com.velmetia.ChildLauncher;

import org.junit.jupiter.api.Test;

class CopperStandDownTest {
    /** Runs CopperChild in a new JVM, optional mods given by id; its output. */
    static String child(String mods) throws Exception { return ChildLauncher.run(mods, CopperChild.class); }

    @Test
    void job8WithCopperAgeBackportNothingIsRegisteredAndTheHandlersStandDown() throws Exception {
        // Each assertion passes the whole output as its message, so a failure shows everything the
        // child printed.
        String out = child("copperagebackport");
        assertTrue(out.contains("registered=[]"), out);
        assertTrue(out.contains("loot=1"), out);
    }

    @Test
    void withoutItASoundIdAnotherModHoldsIsUsedNotRegisteredAgain() throws Exception {
        // An empty string starts the child with no optional mods.
        String out = child("");
        assertTrue(out.contains("turnOnIsOthers=true"), out);
        assertTrue(out.contains("loot=2"), out);
    }
}
