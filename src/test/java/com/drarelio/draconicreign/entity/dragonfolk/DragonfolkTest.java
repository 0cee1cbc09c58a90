/*
 * Drives the dragonfolk through a TestWorld held in a field. The helpers share that world. Spawn
 * mirrors how a city resident enters, and reload saves an entity, discards it and re-adds the copy
 * built from its registered id. TickUntil fails with a message when its condition is not met,
 * openOffers interacts and reads the open merchant menu, and lastMessage reads the player's latest
 * chat line. The tests cover the city alarm, guard drills, scout arrows, trader levels, citizens,
 * the farmer and dragon riders.
 */
package com.drarelio.draconicreign.entity.dragonfolk;

import static org.junit.jupiter.api.Assertions.*;

import com.drarelio.draconicreign.TestWorld;
import com.drarelio.draconicreign.city.CitySavedData;
import com.drarelio.draconicreign.entity.FlameArrowEntity;
import com.drarelio.draconicreign.entity.ai.DragonfolkSocializeGoal;
import com.drarelio.draconicreign.registry.ModBlocks;
import com.drarelio.draconicreign.registry.ModEntityTypes;
import com.drarelio.draconicreign.registry.ModItems;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.github.alexthe666.iceandfire.entity.EntityFireDragon;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ComposterBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

/** J29 to J35: dragonfolk, riders and trades, spawned from their types and run by server ticks. */
class DragonfolkTest {
    /**
     * Spans 200 blocks on x and z and y -64 to 320, so searches find entities wherever they have
     * wandered in the test area.
     */
    private static final AABB EVERYWHERE = new AABB(-100, -64, -100, 100, 320, 100);
    private static final BlockPos CITY_CENTER = new BlockPos(0, TestWorld.FLOOR_Y, 0);
    /**
     * JUnit makes a new test instance for each test method, so this field still gives every test
     * its own world.
     */
    private final TestWorld world = new TestWorld();

    /** Spawned as a city resident is: city and persistence, then finalizeSpawn, then added. */
    private <T extends AbstractDragonfolkEntity> T spawn(EntityType<T> type, double x, double z, String cityId) {
        T mob = type.m_20615_(world.level);
        mob.m_7678_(x, TestWorld.FLOOR_Y + 1, z, 0, 0);
        mob.setCityId(cityId);
        mob.setCityPersistent(true);
        // Finalisation runs before the mob is added, with STRUCTURE as the spawn type and no extra
        // data, after the city id and persistence are already set.
        mob.m_6518_(world.level, world.level.m_6436_(mob.m_20183_()), MobSpawnType.STRUCTURE, null, null);
        world.level.m_7967_(mob);
        return mob;
    }

    /** Saves the entity, takes it out of the level, and puts back the one its tag loads into. */
    @SuppressWarnings("unchecked")
    private <T extends Entity> T reload(T entity) {
        CompoundTag tag = new CompoundTag();
        assertTrue(entity.save(tag));
        entity.m_146870_();
        // The tag's id string names the registered type. That type builds a blank entity, load
        // fills it from the tag, and the original has already been discarded, so only the copy
        // remains in the level.
        Entity copy = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(tag.m_128461_("id"))).m_20615_(world.level);
        copy.load(tag);
        world.level.m_7967_(copy);
        return (T) copy;
    }

    private void tickUntil(int maxTicks, BooleanSupplier done) {
        for (int i = 0; i < maxTicks && !done.getAsBoolean(); i++) world.tick(1);
        // Unlike the boss helper, this checks the condition itself and reports the tick budget on
        // failure.
        assertTrue(done.getAsBoolean(), "not reached in " + maxTicks + " ticks");
    }

    private MerchantOffers openOffers(Entity merchant) {
        world.player.interactOn(merchant, InteractionHand.MAIN_HAND);
        return ((MerchantMenu) world.player.containerMenu).getOffers();
    }

    private String lastMessage() {
        // Reads the newest message. It throws if the player has received none.
        return world.player.messages.get(world.player.messages.size() - 1).getString();
    }

    @Test
    void j29CivilizationRulesCityAlarmAndSave() {
        // The city must be registered for the alarm checks below to find ember_city.
        CitySavedData.get(world.level).registerCity("ember_city", "emberkin", CITY_CENTER);
        DragonfolkGuardEntity guard = spawn(ModEntityTypes.EMBERKIN_GUARD.get(), -5.5, 0.5, "ember_city");
        DragonfolkCitizenEntity citizen = spawn(ModEntityTypes.EMBERKIN_CITIZEN.get(), -6.5, 0.5, "ember_city");
        float full = guard.m_21223_();
        // Within one city the citizen's hit on its guard is refused: the call returns false and
        // the guard's value stays at full.
        assertFalse(citizen.m_7327_(guard));
        assertEquals(full, guard.m_21223_());

        // The scout is unarmed, so only the guard's own search can make it the target.
        DragonfolkScoutEntity scout = spawn(ModEntityTypes.FROSTBORN_SENTINEL.get(), -5.5, 6.5, "frost_city");
        scout.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        // Gives the guard up to 200 ticks. The scout is then removed so it cannot pull the guard
        // away from the player afterwards.
        tickUntil(200, () -> guard.m_5448_() == scout);
        scout.m_146870_();

        // A single player hit damages the guard, raises the ember_city alarm, turns the guard on
        // the player and sends the alarm message.
        world.player.attack(guard);
        assertTrue(guard.m_21223_() < full);
        assertTrue(CitySavedData.get(world.level).isCityAlarmActive("ember_city"));
        assertSame(world.player, guard.m_5448_());
        assertEquals("The city sounds the alarm! Its defenders are coming for you.", lastMessage());

        DragonfolkGuardEntity loaded = reload(guard);
        // The civilization id, city id and persistence all come back unchanged after the reload.
        assertEquals("emberkin", loaded.getCivilizationId());
        assertEquals("ember_city", loaded.getCityId());
        assertTrue(loaded.isCityPersistent());
    }

    @Test
    void j30GuardDrillsAtArmorStandAndTrades() {
        // A training yard: the ground ends 8 blocks from the dummy, so strolls keep the guard near it.
        for (BlockPos pos : BlockPos.m_121940_(new BlockPos(-24, TestWorld.FLOOR_Y, -24), new BlockPos(24, TestWorld.FLOOR_Y, 24))) {
            // Chebyshev distance from (-10, -10). For example, x -19 gives 9, which is over 8, so
            // that block is replaced, while x -18 gives 8 and stays. This leaves a 17 by 17 floor
            // centred under the dummy, and flag 2 is used for each replaced block.
            if (Math.max(Math.abs(pos.m_123341_() + 10), Math.abs(pos.m_123343_() + 10)) > 8) world.level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 2);
        }
        // The guard starts 6 blocks west of the dummy, inside the yard.
        DragonfolkGuardEntity guard = spawn(ModEntityTypes.EMBERKIN_GUARD.get(), -15.5, -9.5, "ember_city");
        ArmorStand dummy = EntityType.f_20529_.m_20615_(world.level);
        dummy.m_7678_(-9.5, TestWorld.FLOOR_Y + 1, -9.5, 0, 0);
        world.level.m_7967_(dummy);
        // Allows up to 6000 ticks for the first swing. The distance check then shows the swing
        // happened near the dummy.
        tickUntil(6000, () -> guard.swinging);
        assertTrue(guard.m_20280_(dummy) <= 4.0);

        MerchantOffers offers = openOffers(guard);
        // A guard offers 6 trades, and the first one yields flame arrows.
        assertEquals(6, offers.size());
        assertSame(ModItems.FLAME_ARROW.get(), offers.get(0).getResult().m_41720_());
        assertTrue(guard.isTrading());
    }

    @Test
    void j31ScoutsShootTheirCivilizationsArrows() {
        DragonfolkScoutEntity ember = spawn(ModEntityTypes.EMBERKIN_SCOUT.get(), -8.5, 0.5, "ember_city");
        DragonfolkScoutEntity frost = spawn(ModEntityTypes.FROSTBORN_SENTINEL.get(), 8.5, 0.5, "frost_city");
        List<Class<?>> emberShots = new ArrayList<>(), frostShots = new ArrayList<>();
        tickUntil(400, () -> {
            for (AbstractArrow arrow : world.level.m_6443_(AbstractArrow.class, EVERYWHERE, a -> true)) {
                (arrow.m_19749_() == ember ? emberShots : frostShots).add(arrow.getClass());
            }
            return !emberShots.isEmpty() && !frostShots.isEmpty();
        });
        assertTrue(emberShots.stream().allMatch(c -> c == FlameArrowEntity.class));
        assertTrue(frostShots.stream().allMatch(c -> c == Arrow.class));
    }

    @Test
    void j32TraderLevelsTradesLocksAndSaves() {
        // City "c" is never registered, yet these traders still open offers: the frostborn and
        // stormborn traders each have 4, led by their own stone block.
        MerchantOffers frost = openOffers(spawn(ModEntityTypes.FROSTBORN_TRADER.get(), 3.5, 0.5, "c"));
        assertEquals(4, frost.size());
        assertSame(ModBlocks.FROSTSTONE.get().m_5456_(), frost.get(0).getResult().m_41720_());
        MerchantOffers storm = openOffers(spawn(ModEntityTypes.STORMBORN_TRADER.get(), 3.5, 3.5, "c"));
        assertEquals(4, storm.size());
        assertSame(ModBlocks.STORMSTONE.get().m_5456_(), storm.get(0).getResult().m_41720_());
        // Registering the city before the merchant spawns lets the later attack raise its alarm.
        CitySavedData.get(world.level).registerCity("ember_city", "emberkin", CITY_CENTER);
        DragonfolkTraderEntity trader = spawn(ModEntityTypes.EMBERKIN_MERCHANT.get(), -3.5, 0.5, "ember_city");
        MerchantOffers tier1 = openOffers(trader);
        assertEquals(15, tier1.size());
        assertSame(ModBlocks.CINDERSTONE.get().m_5456_(), tier1.get(0).getResult().m_41720_());

        MerchantMenu menu = (MerchantMenu) world.player.containerMenu;
        ItemStack coins = new ItemStack(ModItems.DRAKECOIN.get(), 64);
        // Each trade on offer 0 draws on the 64-coin stack and returns 16 items. After five trades
        // the trader reaches level 2.
        for (int i = 0; i < 5; i++) assertEquals(16, menu.trade(0, coins, ItemStack.f_41583_).getCount());
        assertEquals(2, trader.getTraderLevel());
        // The open menu keeps its list: the new level's offers come behind, the used ones keep their uses.
        assertSame(tier1, menu.getOffers());
        assertEquals(5, tier1.get(0).getUses());
        // The 15 tier-one offers plus 15 new ones give 30, so index 15 is the first tier-two
        // offer.
        assertEquals(30, menu.getOffers().size());
        menu.trade(15, coins, ItemStack.f_41583_);
        // The stack started at 64. The five tier-one trades took 10 and the one tier-two trade
        // took 3, leaving 51.
        assertEquals(64 - 10 - 3, coins.getCount());

        world.player.closeContainer();
        DragonfolkTraderEntity loaded = reload(trader);
        assertEquals(2, loaded.getTraderLevel());
        assertEquals(15, loaded.m_7809_());
        // After the reload the offers come from the tag: 30 in all, with the single use of the
        // first tier-two offer kept.
        MerchantOffers saved = loaded.m_6616_();
        assertEquals(30, saved.size());
        assertEquals(1, saved.get(15).getUses());

        world.player.attack(loaded);
        assertTrue(CitySavedData.get(world.level).isCityAlarmActive("ember_city"));
        // During the alarm the interaction opens no menu and sends only the refusal message.
        world.player.interactOn(loaded, InteractionHand.MAIN_HAND);
        assertNull(world.player.containerMenu);
        assertEquals("The trader will not deal with anyone while the city alarm sounds.", lastMessage());
    }

    @Test
    void j33CitizenIsFedAndSocializes() {
        DragonfolkCitizenEntity citizen = spawn(ModEntityTypes.EMBERKIN_CITIZEN.get(), 3.5, 0.5, "c");
        // A stack of 3 is held. Feeding takes one, leaving 2, and the reply begins with a
        // formatting-coded prefix.
        world.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42406_, 3));
        world.player.interactOn(citizen, InteractionHand.MAIN_HAND);
        assertEquals(2, world.player.m_21205_().getCount());
        assertTrue(lastMessage().startsWith("§6[Dragonfolk]"));

        // Removed so it cannot become a partner for the pairs below.
        citizen.m_146870_();

        // Socializing walks one up to the other and keeps it there a while, which strolls seldom do;
        // a stroll may part them first, and then a fresh pair tries.
        int together = 0;
        // Tries up to 3 pairs for up to 3000 ticks each. Together counts consecutive ticks under
        // distance 1.0 and drops back to 0 on any tick spent apart, so 60 means 60 ticks in a row.
        // Each pair is removed before the next spawns.
        for (int pair = 0; pair < 3 && together < 60; pair++) {
            DragonfolkCitizenEntity a = spawn(ModEntityTypes.EMBERKIN_CITIZEN.get(), 3.5, 0.5, "c");
            DragonfolkCitizenEntity b = spawn(ModEntityTypes.EMBERKIN_CITIZEN.get(), 3.5, 2.5, "c");
            together = 0;
            for (int t = 0; t < 3000 && together < 60; t++) {
                world.tick(1);
                together = a.m_20280_(b) < 1.0 ? together + 1 : 0;
            }
            a.m_146870_();
            b.m_146870_();
        }
        assertEquals(60, together);

        // A partner that the search finds 5 blocks off keeps the goal going while the walk starts.
        DragonfolkSocializeGoal goal = new DragonfolkSocializeGoal(spawn(ModEntityTypes.EMBERKIN_CITIZEN.get(), 3.5, 0.5, "c"));
        spawn(ModEntityTypes.EMBERKIN_CITIZEN.get(), 3.5, 5.5, "c");
        boolean found = false;
        for (int i = 0; i < 10000 && !found; i++) found = goal.m_8036_();
        assertTrue(found);
        goal.m_8056_();
        assertTrue(goal.m_8045_());
    }

    @Test
    void j34FarmerPlantsHarvestsAndComposts() {
        // Bare farmland sits at (-8, -10) and the grown field at (-10, -8). The composter stands
        // one above the floor at (-12, -10), and the farmer starts at (-10.5, -10.5), between
        // them.
        BlockPos bare = new BlockPos(-8, TestWorld.FLOOR_Y, -10), field = new BlockPos(-10, TestWorld.FLOOR_Y, -8);
        BlockPos composter = new BlockPos(-12, TestWorld.FLOOR_Y + 1, -10);
        // Watered farmland: dry bare farmland would turn back to dirt.
        BlockState wet = Blocks.f_50093_.m_49966_().m_61124_(FarmBlock.f_53243_, 7);
        world.level.m_7731_(bare, wet, 3);
        world.level.m_7731_(field, wet, 3);
        CropBlock wheat = (CropBlock) Blocks.f_50092_;
        // Age 7 is the last wheat stage, so the field starts ready to harvest.
        world.level.m_7731_(field.m_7494_(), wheat.m_52289_(7), 3);
        world.level.m_7731_(composter, Blocks.f_50715_.m_49966_(), 3);
        spawn(ModEntityTypes.EMBERKIN_FARMER.get(), -10.5, -10.5, "c");
        // One visit fills the composter once; the farmer then waits out its cooldown.
        tickUntil(3000, () -> world.level.m_8055_(composter).m_61143_(ComposterBlock.f_51913_) > 0);
        world.tick(10);
        // Ten more ticks after the first fill, the composter level must still be exactly 1.
        assertEquals(1, world.level.m_8055_(composter).m_61143_(ComposterBlock.f_51913_));

        // The replanted wheat may grow a stage meanwhile, but never back to mature.
        tickUntil(3000, () -> world.level.m_8055_(bare.m_7494_()).m_60734_() instanceof CropBlock
                && world.level.m_8055_(field.m_7494_()).m_60713_(wheat) && !wheat.m_52307_(world.level.m_8055_(field.m_7494_()))
                && world.level.m_8055_(composter).m_61143_(ComposterBlock.f_51913_) > 0);
        // The harvest must leave at least one dropped item of the checked kind anywhere in the
        // area.
        assertFalse(world.level.m_6443_(ItemEntity.class, EVERYWHERE, i -> i.getItem().m_150930_(Items.f_42404_)).isEmpty());
    }

    @Test
    void j35RiderSpawnsPairsPatrolsAndRelinks() {
        // The patrol mode is drawn at spawn; riders that came out in ground mode go with their dragons.
        DragonRiderEntity rider = spawn(ModEntityTypes.CINDER_RIDER.get(), 0.5, 5.5, "ember_city");
        // Each redraw removes the old rider and its dragon first, so only one pair is left in the
        // world.
        while (rider.getPatrolMode() != DragonPatrolGoal.PatrolMode.AIR) {
            rider.getPairedDragon().m_146870_();
            rider.m_146870_();
            rider = spawn(ModEntityTypes.CINDER_RIDER.get(), 0.5, 5.5, "ember_city");
        }
        EntityDragonBase dragon = rider.getPairedDragon();
        assertInstanceOf(EntityFireDragon.class, dragon);
        assertTrue(dragon.m_21824_());
        // The id held by the dragon equals the rider's, which ties the dragon to this rider.
        assertEquals(rider.m_20148_(), dragon.m_21805_());
        assertTrue(rider.isMountedOnDragon());

        BlockPos home = dragon.homePos.getPosition();
        // After 200 ticks of patrol the dragon must be flying toward its orbit point.
        world.tick(200);
        assertTrue(dragon.isFlying());
        Vec3 aim = dragon.flightManager.getFlightTarget();
        // The orbit point is taken to the centre of its block: at most half a block off each way.
        assertEquals(40.0, Math.hypot(aim.f_82479_ - home.m_123341_(), aim.f_82481_ - home.m_123343_()), 0.75);
        // The orbit height is exactly 22.5 above home, and the dragon itself must already be more
        // than 10 above it.
        assertEquals(home.m_123342_() + 22.5, aim.f_82480_);
        assertTrue(dragon.m_20186_() > home.m_123342_() + 10);
        // A mounted rider shares the dragon's exact position.
        assertEquals(dragon.m_20182_(), rider.m_20182_());

        float health = rider.m_21223_();
        // The rider refuses this 5-point fire source, and its value is unchanged.
        assertFalse(rider.m_6469_(world.level.m_269111_().onFire(), 5.0F));
        assertEquals(health, rider.m_21223_());

        // The dragon is reloaded before the rider. One tick later the loaded rider must point at
        // the loaded dragon and be mounted on it again.
        EntityDragonBase loadedDragon = reload(dragon);
        DragonRiderEntity loadedRider = reload(rider);
        world.tick(1);
        assertSame(loadedDragon, loadedRider.getPairedDragon());
        assertTrue(loadedRider.isMountedOnDragon());
    }
}
