/*
 * Registers the operator-only /draconicreign command tree and implements its three actions. One
 * forces a city's alarm on, one clears a player's hostility record in the city data, and one sets
 * the level of a nearby Dragonfolk Trader. City actions read and change the level's CitySavedData
 * and mark it dirty so the change is saved. Each handler returns 1 on success and 0 after sending
 * an error message, which Brigadier reports as the command result.
 */
package com.drarelio.draconicreign.command;

import com.drarelio.draconicreign.city.CitySavedData;
import com.drarelio.draconicreign.entity.dragonfolk.DragonfolkTraderEntity;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.AABB;

public class DraconicReignCommands {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The whole tree sits behind a permission check at level 2. The trader level argument is
        // bounded to 1–5 by the parser, so setTraderLevel never sees other values.
        dispatcher.register(Commands.m_82127_("draconicreign")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("city")
                        .then(Commands.m_82127_("alarm")
                                .then(Commands.m_82129_("cityId", StringArgumentType.string())
                                        .executes(context -> triggerCityAlarm(context.getSource(), StringArgumentType.getString(context, "cityId")))
                                )
                        )
                        .then(Commands.m_82127_("clearaggro")
                                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                        .executes(context -> clearPlayerAggro(context.getSource(), EntityArgument.m_91474_(context, "player")))
                                )
                        )
                )
                .then(Commands.m_82127_("trader")
                        .then(Commands.m_82127_("setlevel")
                                .then(Commands.m_82129_("level", IntegerArgumentType.integer(1, 5))
                                        .executes(context -> setTraderLevel(context.getSource(), IntegerArgumentType.getInteger(context, "level")))
                                )
                        )
                )
        );
    }

    /**
     * Resolves the city by exact id first, then by position, so a player standing in a city can
     * trigger it with any id.
     */
    private static int triggerCityAlarm(CommandSourceStack source, String cityId) {
        ServerLevel level = source.m_81372_();
        CitySavedData data = CitySavedData.get(level);
        CitySavedData.CityInstance city = data.getCity(cityId);
        if (city == null) {
            // Falls back to findNearbyCity with the source's block position and a radius of 200.
            // The success message then names the matched city's id, not the typed one.
            BlockPos sourcePos = BlockPos.m_274446_(source.m_81371_());
            city = data.findNearbyCity(sourcePos, 200.0D);
        }
        if (city == null) {
            source.m_81352_(Component.m_237113_("City not found: " + cityId));
            return 0;
        }
        city.isAlarmActive = true;
        // The timer is in ticks: 1200 ticks at 20 per second gives the 60 seconds quoted in the
        // message.
        city.alarmTimer = 1200;
        // Without marking the data dirty, the alarm change could be lost when the level saves.
        data.m_77762_();
        // The id is copied into a final local because `city` is reassigned above, and the lambda
        // can only capture effectively final variables.
        String targetCityId = city.cityId;
        source.m_288197_(() -> Component.m_237113_("City alarm activated for " + targetCityId + " (duration: 60s)."), true);
        return 1;
    }

    private static int clearPlayerAggro(CommandSourceStack source, ServerPlayer target) {
        ServerLevel level = source.m_81372_();
        CitySavedData data = CitySavedData.get(level);
        // Hostility is keyed by the target's UUID, so the record is cleared even if the player
        // later changes name.
        data.clearPlayerAggro(target.m_20148_());
        source.m_288197_(() -> Component.m_237113_("Cleared city hostility/aggro for " + target.m_6302_()), true);
        return 1;
    }

    private static int setTraderLevel(CommandSourceStack source, int level) {
        BlockPos pos = BlockPos.m_274446_(source.m_81371_());
        ServerLevel serverLevel = source.m_81372_();

        // Inflating the single-block box by 10 gives a 21×21×21 cube. For example, pos (0,64,0)
        // covers x from -10 to 11.
        AABB searchBox = new AABB(pos).m_82400_(10.0D);
        List<DragonfolkTraderEntity> traders = serverLevel.m_45976_(DragonfolkTraderEntity.class, searchBox);

        if (traders.isEmpty()) {
            source.m_81352_(Component.m_237113_("No Dragonfolk Trader found within 10 blocks."));
            return 0;
        }

        // Takes the first trader the level query returns, which is not necessarily the closest
        // one.
        DragonfolkTraderEntity trader = traders.get(0);
        trader.setTraderLevel(level);
        source.m_288197_(() ->
                Component.m_237113_("Set Dragonfolk Trader level to " + level
                        + " (" + trader.getCivilizationId() + ")."), true);
        return 1;
    }
}
