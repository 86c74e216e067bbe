/*
 * Drives the plug-in through the stub server with typed lines and checks what it prints and saves
 * in mutes.yml. Each test gets a fresh server in a temporary plugins folder, with Steve online as
 * a plain player and Olivia as an op. Printed output collects in log, which type() clears before
 * each batch of lines. A chat counts as delivered only when the "<Steve> hello" echo appears.
 */
package dev.Dalnerix.lEtatCestMoi;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.Files;
import java.time.Instant;

import org.bukkit.*;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class LEtatCestMoiTest {
    @TempDir
    File plugins;
    ByteArrayOutputStream log = new ByteArrayOutputStream();
    Bukkit server;
    File mutesFile;
    String steve;

    @BeforeEach
    void start() throws ReflectiveOperationException {
        System.setOut(new PrintStream(log, true));
        server = new Bukkit(plugins);
        mutesFile = new File(plugins, "LEtatCestMoi/mutes.yml");
        type("join Steve", "join Olivia op");
        // Mutes in mutes.yml are keyed by this UUID string.
        steve = server.players.get("Steve").getUniqueId().toString();
    }

    String type(String... lines) {
        // log keeps growing after this returns, and muteRefusesChat reads it again after
        // steveChats.
        log.reset();
        for (String line : lines) {
            server.handle(line);
        }
        return log.toString();
    }

    boolean steveChats() {
        return type("Steve: hello").contains("<Steve> hello");
    }

    YamlConfiguration mutes() {
        return YamlConfiguration.loadConfiguration(mutesFile);
    }

    @Test
    void startSavesMutesFileAndRegistersTheCommands() {
        assertNotNull(mutes().get("tempMutes"));
        // These run as the op console, and a command that is not registered prints the stub's
        // "Unknown ..." message.
        assertFalse(type("mute Steve a", "unmute Steve b", "tempmute Steve c 1", "tempban Steve d 1").contains("Unknown"));
    }

    @Test
    void neverMutedPlayerChats() {
        assertTrue(steveChats());
    }

    @Test
    void muteRefusesChat() {
        assertTrue(type("mute Steve spam a lot").contains("[to Steve] You have been muted for spam a lot."));
        assertTrue(mutes().getBoolean("mutes." + steve));
        assertFalse(steveChats());
        assertTrue(log.toString().contains("[to Steve] You are muted."));
    }

    @Test
    void unmuteClearsMuteAndTempmute() {
        type("mute Steve x", "tempmute Steve x 1d", "unmute Steve sorry");
        assertFalse(mutes().getBoolean("mutes." + steve));
        assertNull(mutes().get("tempMutes." + steve));
        assertTrue(steveChats());
    }

    @Test
    void tempmuteRefusesChatUntilItEnds() throws IOException {
        type("tempmute Steve \"bad words\" 30s");
        Instant end = Instant.parse(mutes().getString("tempMutes." + steve));
        // 30s is 600 ticks, so the end should be 30 s ahead, give or take 1 s.
        assertEquals(30, (end.toEpochMilli() - System.currentTimeMillis()) / 1000.0, 1);
        assertFalse(steveChats());
        YamlConfiguration mutes = mutes();
        // An end one second in the past should let the next chat through.
        mutes.set("tempMutes." + steve, Instant.now().minusSeconds(1).toString());
        mutes.save(mutesFile);
        assertTrue(steveChats());
    }

    @Test
    void tempbanKicksAndRefusesJoin() {
        type("join Alex", "tempban Steve grief 1d", "Olivia: /tempban Alex \"x y\" 100", "join Steve");
        BanList.Entry ban = server.bans.getBanEntry("Steve");
        // Bans made from the console carry the source SERVER.
        assertEquals(new BanList.Entry("grief", ban.expiry(), "SERVER"), ban);
        // 1d is 24000 ticks, which this test expects as 24000 / 20 = 1200 s ahead.
        assertEquals(1200, (ban.expiry().getTime() - System.currentTimeMillis()) / 1000.0, 1);
        assertEquals("Olivia", server.bans.getBanEntry("Alex").source());
        assertNull(server.players.get("Steve"));
    }

    @Test
    void refusedCommandsTellTheSenderAndChangeNothing() throws IOException {
        byte[] before = Files.readAllBytes(mutesFile.toPath());
        // Each line should fail, for a non-op sender, an offline player, the unit q and a missing
        // duration, and the reply must go to the line's speaker.
        for (String line : new String[] {"Steve: /mute Olivia x", "Olivia: /mute Bob x",
                "Olivia: /tempmute Steve x 5q", "Olivia: /tempban Steve grief"}) {
            assertTrue(type(line).startsWith("[to " + line.split(":")[0] + "] "), line);
        }
        assertArrayEquals(before, Files.readAllBytes(mutesFile.toPath()));
        assertNull(server.bans.getBanEntry("Steve"));
    }
}
