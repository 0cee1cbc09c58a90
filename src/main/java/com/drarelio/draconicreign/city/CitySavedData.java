/*
 * Keeps a per-level registry of cities, keyed by ID, as saved world data, and runs their alarm and
 * population logic. triggerPlayerAggro finds the city within 160 blocks of an incident or
 * registers one there, arms its alarm for 1200 ticks, records the player as hostile and sets
 * nearby dragonfolk of the civilization against them. serverTick counts alarms down, drops hostile
 * players who are gone or far away, and every 100 game ticks tops up traders and citizens around
 * loaded city centres. registerCity, triggerPlayerAggro, clearPlayerAggro and alarm expiry call
 * m_77762_ after changing state.
 */
package com.drarelio.draconicreign.city;

import com.drarelio.draconicreign.entity.dragonfolk.AbstractDragonfolkEntity;
import com.drarelio.draconicreign.entity.dragonfolk.DragonfolkCitizenEntity;
import com.drarelio.draconicreign.entity.dragonfolk.DragonfolkTraderEntity;
import com.drarelio.draconicreign.registry.ModEntityTypes;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.phys.AABB;

public class CitySavedData extends SavedData {

    private static final String DATA_NAME = "draconicreign_city_data";

    /**
     * One city's stored state: its alarm flag, the countdown in ticks, and the UUIDs held hostile
     * while the alarm runs; adding a UUID that is already in the set has no effect.
     */
    public static class CityInstance {
        public String cityId;
        public String civilizationId;
        public BlockPos center;
        public boolean isAlarmActive;
        public int alarmTimer;
        public final Set<UUID> hostilePlayers = new HashSet<>();

        public CityInstance(String cityId, String civilizationId, BlockPos center) {
            this.cityId = cityId;
            this.civilizationId = civilizationId;
            this.center = center;
            this.isAlarmActive = false;
            this.alarmTimer = 0;
        }

        public CompoundTag save() {
            CompoundTag tag = new CompoundTag();
            tag.m_128359_("CityId", cityId);
            tag.m_128359_("CivilizationId", civilizationId);
            // The position is stored as a single value and decoded with BlockPos.m_122022_ in
            // load, so the two must stay paired.
            tag.m_128356_("Center", center.m_121878_());
            tag.m_128379_("AlarmActive", isAlarmActive);
            tag.m_128405_("AlarmTimer", alarmTimer);
            
            ListTag playersList = new ListTag();
            for (UUID uuid : hostilePlayers) {
                CompoundTag pTag = new CompoundTag();
                pTag.m_128362_("UUID", uuid);
                playersList.add(pTag);
            }
            tag.m_128365_("HostilePlayers", playersList);
            return tag;
        }

        public static CityInstance load(CompoundTag tag) {
            CityInstance city = new CityInstance(
                tag.m_128461_("CityId"),
                tag.m_128461_("CivilizationId"),
                BlockPos.m_122022_(tag.m_128454_("Center"))
            );
            city.isAlarmActive = tag.m_128471_("AlarmActive");
            city.alarmTimer = tag.m_128451_("AlarmTimer");
            
            // Type 10 is the NBT compound tag ID, matching the CompoundTag entries that save
            // writes for each UUID.
            ListTag playersList = tag.m_128437_("HostilePlayers", 10);
            for (int i = 0; i < playersList.size(); i++) {
                city.hostilePlayers.add(playersList.m_128728_(i).m_128342_("UUID"));
            }
            return city;
        }
    }

    private final Map<String, CityInstance> cities = new HashMap<>();

    public static CitySavedData get(ServerLevel level) {
        return level.m_8895_().m_164861_(CitySavedData::load, CitySavedData::new, DATA_NAME);
    }

    public static CitySavedData load(CompoundTag tag) {
        CitySavedData data = new CitySavedData();
        ListTag citiesList = tag.m_128437_("Cities", 10);
        for (int i = 0; i < citiesList.size(); i++) {
            CityInstance city = CityInstance.load(citiesList.m_128728_(i));
            // If the list holds two entries with the same ID, the later one replaces the earlier.
            data.cities.put(city.cityId, city);
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag citiesList = new ListTag();
        for (CityInstance city : cities.values()) {
            citiesList.add(city.save());
        }
        tag.m_128365_("Cities", citiesList);
        return tag;
    }

    /**
     * The first registration wins: an existing ID keeps its civilization and centre, and nothing
     * is marked changed.
     */
    public void registerCity(String cityId, String civilizationId, BlockPos center) {
        if (!cities.containsKey(cityId)) {
            cities.put(cityId, new CityInstance(cityId, civilizationId, center));
            m_77762_();
        }
    }

    public CityInstance getCity(String cityId) {
        return cities.get(cityId);
    }

    /**
     * Returns the first city in map order whose centre lies within maxDist, compared as squares
     * (160 becomes 25600), which is not always the nearest; returns null if none qualifies.
     */
    public CityInstance findNearbyCity(BlockPos pos, double maxDist) {
        for (CityInstance city : cities.values()) {
            if (city.center.m_123331_(pos) <= maxDist * maxDist) {
                return city;
            }
        }
        return null;
    }

    public boolean isPlayerHostileInCity(String cityId, UUID playerUUID) {
        CityInstance city = cities.get(cityId);
        // A player counts as hostile only while the alarm runs, even if their UUID is still in the
        // set.
        return city != null && city.isAlarmActive && city.hostilePlayers.contains(playerUUID);
    }

    public boolean isCityAlarmActive(String cityId) {
        CityInstance city = cities.get(cityId);
        return city != null && city.isAlarmActive;
    }

    public void triggerPlayerAggro(ServerLevel level, BlockPos incidentPos, Player player, String civId) {
        // Look for city near incident pos (within 160 blocks)
        CityInstance city = findNearbyCity(incidentPos, 160.0);
        if (city == null) {
            // Register a new city at the incident if none is known nearby
            String genId = civId + "_" + (incidentPos.m_123341_() >> 9) + "_" + (incidentPos.m_123343_() >> 9);
            registerCity(genId, civId, incidentPos);
            // Read back from the map instead of built here, because an older city with this ID is
            // kept as it is and may have its centre far from the incident.
            city = cities.get(genId);
        }

        if (city != null) {
            // Only a trigger while the alarm is off sends the message; later ones just reset the
            // timer to 1200 and add the player.
            boolean wasAlarm = city.isAlarmActive;
            city.isAlarmActive = true;
            city.alarmTimer = 1200; // 60 seconds
            city.hostilePlayers.add(player.m_20148_());
            m_77762_();

            if (!wasAlarm) {
                player.m_5661_(Component.m_237115_("message.draconicreign.city_alarm_triggered"), true);
            }

            // Alert all Dragonfolk of this civ within 64 blocks
            double aggroRadius = 64.0;
            // Growing the block box gives a cube about 129 blocks wide, so its corners reach
            // roughly 110 blocks from the incident, beyond the 64 radius.
            AABB bounds = new AABB(incidentPos).m_82400_(aggroRadius);
            List<AbstractDragonfolkEntity> defenders = level.m_6443_(AbstractDragonfolkEntity.class, bounds, df -> 
                df.getCivilizationId().equals(civId) && df.m_6084_()
            );

            for (AbstractDragonfolkEntity defender : defenders) {
                defender.m_6710_(player);
            }
        }
    }

    /**
     * Removes the player from every city's set but leaves alarms and their timers running.
     */
    public void clearPlayerAggro(UUID playerUUID) {
        boolean changed = false;
        for (CityInstance city : cities.values()) {
            if (city.hostilePlayers.remove(playerUUID)) {
                changed = true;
            }
        }
        if (changed) {
            m_77762_();
        }
    }

    public void serverTick(ServerLevel level) {
        boolean changed = false;
        for (CityInstance city : cities.values()) {
            // 1. Tick down alarm timers
            if (city.isAlarmActive) {
                // One decrement per call, so a fresh alarm of 1200 lasts 1200 calls, and expiry
                // clears the whole hostile set.
                city.alarmTimer--;
                if (city.alarmTimer <= 0) {
                    city.isAlarmActive = false;
                    city.hostilePlayers.clear();
                    changed = true;
                } else {
                    // Verify if hostile players are still alive/in range
                    city.hostilePlayers.removeIf(uuid -> {
                        // Players the level lookup returns as null, those that fail m_6084_ and
                        // those beyond 160 blocks of the centre are dropped; the alarm itself runs
                        // until its timer ends, even with an empty set.
                        Player p = level.m_46003_(uuid);
                        return p == null || !p.m_6084_() || 
                               p.m_20275_(city.center.m_123341_(), city.center.m_123342_(), city.center.m_123343_()) > 25600.0; // 160^2
                    });
                }
            }
        }

        // Run population checks every 100 ticks (5 seconds)
        if (level.m_46467_() % 100 == 0) {
            for (CityInstance city : cities.values()) {
                if (!level.isAreaLoaded(city.center, 32)) continue; // Only adjust loaded city cores

                // 2. Keep at least two traders in the city
                AABB cityBounds = new AABB(city.center).m_82377_(110.0, 35.0, 110.0);
                
                // The box reaches 110 blocks horizontally and 35 vertically from the centre block,
                // about 221 by 71 by 221, and only traders passing m_6084_ are counted.
                List<DragonfolkTraderEntity> traders = level.m_6443_(DragonfolkTraderEntity.class, cityBounds, LivingEntity::m_6084_);
                if (traders.size() < 2) {
                    int toSpawn = 2 - traders.size();
                    EntityType<? extends DragonfolkTraderEntity> traderType;
                    // Any civilization ID other than "frostborn" or "stormkin" falls back to the
                    // EMBERKIN type.
                    switch (city.civilizationId) {
                        case "frostborn": traderType = ModEntityTypes.FROSTBORN_TRADER.get(); break;
                        case "stormkin": traderType = ModEntityTypes.STORMBORN_TRADER.get(); break;
                        default: traderType = ModEntityTypes.EMBERKIN_MERCHANT.get(); break;
                    }

                    for (int i = 0; i < toSpawn; i++) {
                        // At most two spawns, at fixed offsets (-10, -15) and (10, -15); with one
                        // trader already present only the first spot is used.
                        int ox = (i == 0) ? -10 : 10;
                        int oz = -15;
                        BlockPos target = city.center.m_7918_(ox, 0, oz);
                        // The heightmap lifts the target column to its surface height, so the
                        // trader is placed on top of the terrain.
                        BlockPos spawnPos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, target);
                        DragonfolkTraderEntity newTrader = traderType.m_20615_(level);
                        if (newTrader != null) {
                            // Position and city binding are set before m_6518_ and m_7967_, so the
                            // trader is already placed and tied to this city when it joins the
                            // level.
                            newTrader.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, 0, 0);
                            newTrader.setCityId(city.cityId);
                            newTrader.setCityPersistent(true);
                            newTrader.m_21530_();
                            newTrader.m_6518_(level, level.m_6436_(spawnPos), MobSpawnType.STRUCTURE, null, null);
                            level.m_7967_(newTrader);
                        }
                    }
                }

                // Check general citizens and commoners
                List<AbstractDragonfolkEntity> citizens = level.m_6443_(AbstractDragonfolkEntity.class, cityBounds, LivingEntity::m_6084_);
                // The count covers every dragonfolk in the box that passes m_6084_, traders and
                // other civilizations included; at one spawn per 100 ticks, filling an empty city
                // takes 20 checks, about 2000 ticks.
                if (citizens.size() < 20) { // Spawn one resident per check while below 20
                    EntityType<? extends DragonfolkCitizenEntity> citType;
                    switch (city.civilizationId) {
                        case "frostborn": citType = ModEntityTypes.FROSTBORN_CITIZEN.get(); break;
                        case "stormkin": citType = ModEntityTypes.STORM_CITIZEN.get(); break;
                        default: citType = ModEntityTypes.EMBERKIN_CITIZEN.get(); break;
                    }

                    // A bound of 41 gives offsets from -20 to +20 around the centre.
                    int rx = -20 + level.f_46441_.m_188503_(41);
                    int rz = -20 + level.f_46441_.m_188503_(41);
                    BlockPos target = city.center.m_7918_(rx, 0, rz);
                    BlockPos spawnPos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, target);
                    DragonfolkCitizenEntity newCit = citType.m_20615_(level);
                    if (newCit != null) {
                        newCit.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, 0, 0);
                        newCit.setCityId(city.cityId);
                        newCit.setCityPersistent(true);
                        newCit.m_21530_();
                        newCit.m_6518_(level, level.m_6436_(spawnPos), MobSpawnType.STRUCTURE, null, null);
                        level.m_7967_(newCit);
                    }
                }
            }
        }

        if (changed) {
            m_77762_();
        }
    }
}
