// Stand-in for Bukkit's BanList.
package org.bukkit;

import java.util.*;

public class BanList {
    public enum Type { PROFILE }

    public record Entry(String reason, Date expiry, String source) {
    }

    private final Map<String, Entry> bans = new HashMap<>();

    public void addBan(String target, String reason, Date expiry, String source) {
        bans.put(target, new Entry(reason, expiry, source));
    }

    public Entry getBanEntry(String target) {
        Entry entry = bans.get(target);
        // A null expiry throws here, while Bukkit treats it as a permanent ban.
        return entry == null || entry.expiry().after(new Date()) ? entry : null;
    }
}
