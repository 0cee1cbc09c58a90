/*
 * Decides hostility from two civilization id strings, compared case-insensitively against three
 * fixed ids.
 */
package com.drarelio.draconicreign.civilization;

public class CivilizationRelationship {
    /**
     * Null, empty or equal ids give false, and so does any unknown id; two different known ids
     * give true. For example, "Emberkin" vs "stormkin" is true and "emberkin" vs "pirates" is
     * false.
     */
    public static boolean areHostile(String civA, String civB) {
        if (civA == null || civB == null || civA.isEmpty() || civB.isEmpty()) return false;
        if (civA.equalsIgnoreCase(civB)) return false; // Same civ is never hostile
        
        // Treat all different dragon civilizations as mutually hostile
        boolean isA = "emberkin".equalsIgnoreCase(civA) || "frostborn".equalsIgnoreCase(civA) || "stormkin".equalsIgnoreCase(civA);
        boolean isB = "emberkin".equalsIgnoreCase(civB) || "frostborn".equalsIgnoreCase(civB) || "stormkin".equalsIgnoreCase(civB);
        if (isA && isB) {
            return true;
        }
        return false;
    }
}
