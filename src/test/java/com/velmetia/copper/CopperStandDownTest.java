package com.velmetia.copper;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class CopperStandDownTest {
    /** Runs CopperChild in a new JVM on this one's class path, optional mods given by id; its output. */
    static String child(String mods) throws Exception {
        List<String> path = new ArrayList<>(List.of(System.getProperty("java.class.path")));
        for (ClassLoader l = CopperChild.class.getClassLoader(); l != null; l = l.getParent())
            if (l instanceof URLClassLoader u) for (var url : u.getURLs()) path.add(Paths.get(url.toURI()).toString());
        Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-cp", String.join(File.pathSeparator, path),
                "-Dstandin.gameDir=" + Files.createTempDirectory("copper-child"), "-Dstandin.mods=" + mods, CopperChild.class.getName()).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, p.waitFor(), out);
        return out;
    }

    @Test
    void job8WithCopperAgeBackportNothingIsRegisteredAndTheHandlersStandDown() throws Exception {
        String out = child("copperagebackport");
        assertTrue(out.contains("registered=[]"), out);
        assertTrue(out.contains("loot=1"), out);
    }

    @Test
    void withoutItASoundIdAnotherModHoldsIsUsedNotRegisteredAgain() throws Exception {
        String out = child("");
        assertTrue(out.contains("turnOnIsOthers=true"), out);
        assertTrue(out.contains("loot=2"), out);
    }
}
