/*
 * Drives the mod through its event handlers against a small in-memory server and client, covering
 * stalking, the dragon-kill hunt, the jump scare, coded-out deaths, mirrored block placement,
 * client fog and sound, the timed client crash and the kill-switch game rule. The mod is loaded
 * once as the client before all tests. JUnit builds a new instance for each test, so each test
 * gets a fresh server, overworld and server player standing at (0.5, 64, 0.5). The Minecraft
 * singleton and its client player are shared across tests, so startClient resets them before every
 * test. Helpers post events on the NeoForge bus and return the event, and they tick the server or
 * the client a given number of times.
 */
package com.alrano.echo;

import static org.junit.jupiter.api.Assertions.*;

import com.alrano.echo.client.EchoRenderer;
import com.alrano.echo.entity.EchoEntity;
import com.alrano.echo.gameplay.EchoGameRules;
import com.alrano.echo.gameplay.EchoStalkerManager;
import com.alrano.echo.registry.EchoDamageTypes;
import com.alrano.echo.registry.EchoEntities;

import java.util.List;
import java.util.Map;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Half;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.ClientChatReceivedEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.client.event.sound.PlaySoundEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingFallEvent;
import net.neoforged.neoforge.event.entity.player.AdvancementEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EchoModTest {
    /**
     * The block where the tests expect the mirrored copy of a block placed at (3, 64, 0) to appear
     * once a dragon kill has set the Echo behind the player.
     */
    static final BlockPos MIRRORED = new BlockPos(-2, 67, -11);
    final MinecraftServer server = new MinecraftServer();
    final ServerLevel level = server.overworld();
    final ServerPlayer player = new ServerPlayer(level);
    final Minecraft client = Minecraft.getInstance();
    /**
     * A client-side player in a level of its own, apart from the server's overworld, so client
     * handlers see only what a test puts there: its tags, or an Echo spawned in self.level().
     */
    final LocalPlayer self = new LocalPlayer(new Level(Level.OVERWORLD, -64, 320));

    @BeforeAll
    static void load() throws Exception {
        ModLoader.load(EchoMod.class, Dist.CLIENT);
    }

    /**
     * Places the player at (0.5, 64, 0.5) facing yaw 0 and adds it to the overworld, so level
     * ticks reach it and the positions the tests assert are measured from this point.
     */
    EchoModTest() {
        player.moveTo(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        level.addFreshEntity(player);
    }

    /**
     * Returns the posted event itself, so a test can read what handlers set on it: cancellation,
     * fog colour, fog distance or sound.
     */
    static <T extends Event> T post(T event) {
        return NeoForge.EVENT_BUS.post(event);
    }

    void earn(String advancement) {
        post(new AdvancementEvent.AdvancementEarnEvent(player, new AdvancementHolder(ResourceLocation.withDefaultNamespace(advancement))));
    }

    /**
     * Kills the player with the mod's coded-out damage type; Float.MAX_VALUE exceeds any health
     * the player can have.
     */
    void codeOut() {
        player.hurt(EchoDamageTypes.codedOut(player.level(), null), Float.MAX_VALUE);
    }

    /**
     * Static so it can spawn an Echo on the client's level as well as the server's; the Echo
     * stands in the player's column, x 0.5 and y 64, at the given z.
     */
    static EchoEntity spawnEcho(Level level, double z) {
        EchoEntity echo = EchoEntities.ECHO.get().create(level);
        echo.teleportTo(0.5D, 64.0D, z);
        level.addFreshEntity(echo);
        return echo;
    }

    /**
     * The Echo the stalker manager ties to this player; tests that call this after a dragon kill
     * count on one being there.
     */
    EchoEntity echo() {
        return EchoStalkerManager.findEcho(level, player);
    }

    /**
     * Ticks only the overworld, so once a player moves to the End, only overworld entities such as
     * a left-behind Echo keep ticking.
     */
    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }

    /**
     * Sets the block before posting the place event, so handlers already find it in the level;
     * flag 3 means update neighbours and clients in Minecraft's convention.
     */
    void place(BlockPos pos, BlockState state) {
        level.setBlock(pos, state, 3);
        post(new BlockEvent.EntityPlaceEvent(player, pos, state));
    }

    /** A tick with no client player drops a countdown that an earlier test left running. */
    @BeforeEach
    void startClient() {
        client.player = null;
        tickClient(1);
        // Then installs this test's client player and clears any crash report, so every test
        // starts with no crash recorded.
        client.player = self;
        client.crashReport = null;
    }

    /**
     * One ClientTickEvent.Post per tick; the crash-countdown tests count these posts.
     */
    static void tickClient(int ticks) {
        for (int i = 0; i < ticks; i++) {
            post(new ClientTickEvent.Post());
        }
    }

    /**
     * True when a fog handler cancelled the render-fog event, which the tests read as the mod's
     * fog being applied.
     */
    static boolean fogWall() {
        return post(new ViewportEvent.RenderFog()).isCanceled();
    }

    @Test
    void loadingRegistersTheEchoItsEggItsAttributesAndItsRenderer() {
        EntityType<EchoEntity> type = EchoEntities.ECHO.get();
        assertSame(type, BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.fromNamespaceAndPath("echomod", "echo")));
        SpawnEggItem egg = (SpawnEggItem) BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("echomod", "echo_spawn_egg"));
        assertSame(type, egg.type);
        assertEquals(0xBA0000, egg.highlightColor);
        assertEquals(20.0F, spawnEcho(level, 0.0D).getMaxHealth());
        assertFalse(level.getGameRules().getBoolean(EchoGameRules.MOD_FEATURES_WILL_EVENTUALLY_CRASH_GAME));
        // Passing null works only while the texture does not depend on the entity; the path is
        // looked up under assets/echomod on the test class path.
        ResourceLocation texture = ((EchoRenderer) ModLoader.RENDERERS.get(type)).getTextureLocation(null);
        assertNotNull(getClass().getResource("/assets/echomod/" + texture.getPath()));
    }

    @Test
    void joiningEchoStalksANearPlayerInItsLevelAndNeverBurnsOrDespawns() {
        // The player stands at z 0.5, so this Echo is 49 blocks away and gets no target, while the
        // one at z 40.5, 40 blocks away, does; the range limit lies between the two.
        assertNull(spawnEcho(level, 49.5D).getStalkTarget());
        EchoEntity echo = spawnEcho(level, 40.5D);
        echo.setRemainingFireTicks(100);
        // A spectator pulls nothing toward itself: the Echo must stay at z 40.5, while its 100
        // fire ticks still go out within 10 ticks.
        player.setGameMode(GameType.SPECTATOR);
        tick(10);
        assertFalse(echo.isOnFire());
        assertEquals(40.5D, echo.getZ());
        player.setGameMode(GameType.SURVIVAL);
        // Back in survival, the Echo is pinned at z -11.5, 12 blocks behind a player at z 0.5 who
        // faces yaw 0, which is +Z.
        tick(10);
        assertEquals(-11.5D, echo.getZ());
        // A player in the End leaves an overworld Echo where it was put, so stalking holds only
        // within the player's level.
        player.teleportTo(server.getLevel(Level.END), 0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        echo.teleportTo(0.5D, 64.0D, 40.5D);
        tick(10);
        assertEquals(40.5D, echo.getZ());
        assertFalse(echo.removeWhenFarAway(1000.0D) || echo.isSunSensitive());
        // The stalk target must survive a save and a reload into a new entity.
        CompoundTag saved = new CompoundTag();
        echo.addAdditionalSaveData(saved);
        EchoEntity reloaded = EchoEntities.ECHO.get().create(level);
        reloaded.readAdditionalSaveData(saved);
        assertEquals(player.getUUID(), reloaded.getStalkTarget());
    }

    @Test
    void onlyTheFirstDragonKillHuntsThePlayerWithTheEchoInsideTheBuildLimits() {
        // An unrelated advancement must send no messages.
        earn("story/mine_stone");
        assertTrue(player.messages.isEmpty());
        // Places the player above the overworld's top of 320 and looking straight up, so the
        // Echo's spawn point must be clamped: it appears at y 318, not 400.
        player.moveTo(0.5D, 400.0D, 0.5D, 0.0F, -90.0F);
        // Earned twice; the total after both must still be eight messages, the last one the error
        // line below.
        earn("end/kill_dragon");
        earn("end/kill_dragon");
        assertEquals(8, player.messages.size());
        assertEquals("[Server thread/ERROR] memory segment 107 corrupted", player.messages.get(7).getString());
        assertEquals(318.0D, echo().getY());
        assertEquals(12.5D, echo().getZ());
    }

    @Test
    void stalkingPinsTheEchoSpawnsItAgainAndPutsTheHuntedBackInSurvival() {
        earn("end/kill_dragon");
        // Removes the Echo from the level directly rather than killing it; 20 ticks must spawn a
        // new one and put the creative player back in survival.
        level.entities.remove(echo());
        player.setGameMode(GameType.CREATIVE);
        tick(20);
        assertEquals(GameType.SURVIVAL, player.gameMode.getGameModeForPlayer());
        // Moving the Echo away and then killing the player with fall damage must put it back at z
        // -11.5; a fall death, unlike a coded-out death, leaves no corrupted tag.
        echo().teleportTo(30.0D, 64.0D, 30.0D);
        player.hurt(player.damageSources().fall(), Float.MAX_VALUE);
        assertEquals(-11.5D, echo().getZ());
        assertFalse(player.getTags().contains("echomod_corrupted"));
    }

    @Test
    void lookingAtTheEchoBringsTheJumpScareUnlessABlockIsBetween() {
        earn("end/kill_dragon");
        // Stone at y 65, the player's eye height, between the player and the Echo at z -11.5
        // blocks the view; yaw 180 faces -Z, toward the Echo.
        level.setBlock(new BlockPos(0, 65, -5), new BlockState("minecraft:stone", Map.of()), 3);
        player.moveTo(0.5D, 64.0D, 0.5D, 180.0F, 0.0F);
        tick(10);
        assertEquals(20.0F, player.getHealth());
        // With the view clear, the scare kills the player within 10 ticks, leaves the Echo at z
        // 2.0 and tags the player corrupted.
        level.setBlock(new BlockPos(0, 65, -5), BlockState.AIR, 3);
        tick(10);
        assertEquals(0.0F, player.getHealth());
        assertEquals(2.0D, echo().getZ());
        assertTrue(player.getTags().contains("echomod_corrupted"));
    }

    @Test
    void codedOutDeathInTheEndCorruptsThePlayerUntilTheTagIsLostAndRespawnsThemThere() {
        // server.respawn moves the player to (0.5, 64, 0.5) in the overworld, so finding them back
        // in the End at y 70 afterwards is the mod's doing.
        player.teleportTo(server.getLevel(Level.END), 0.5D, 70.0D, 0.5D, 0.0F, 0.0F);
        codeOut();
        server.respawn(player);
        assertEquals(Level.END, player.level().dimension());
        assertEquals(70.0D, player.getY());
        // The respawned corrupted player must carry the crash-trigger tag and a maximum health of
        // 2, and the server must be on hard.
        assertTrue(player.getTags().contains("echomod_trigger_client_crash"));
        assertEquals(2.0F, player.getMaxHealth());
        assertEquals(2.0F, player.getHealth());
        assertEquals(Difficulty.HARD, server.getDifficulty());
        // Losing the corrupted tag restores 20 maximum health on the player's next level tick.
        player.removeTag("echomod_corrupted");
        player.serverLevel().tick();
        assertEquals(20.0F, player.getMaxHealth());
        // Logging in with the tag puts the 2-health cap back.
        player.addTag("echomod_corrupted");
        post(new PlayerEvent.PlayerLoggedInEvent(player));
        assertEquals(2.0F, player.getMaxHealth());
        // A 0.9-block fall leaves health at 2 while a 1.0-block fall kills, so the lethal fall
        // threshold lies between the two.
        post(new LivingFallEvent(player, 0.9F));
        assertEquals(2.0F, player.getHealth());
        post(new LivingFallEvent(player, 1.0F));
        assertEquals(0.0F, player.getHealth());
    }

    @Test
    void placedBlockIsMirroredThroughTheEchoEyesTurnedAroundIntoAirOnly() {
        earn("end/kill_dragon");
        // Stairs facing north on their bottom half come out at MIRRORED facing south on their top
        // half.
        place(new BlockPos(3, 64, 0), new BlockState("minecraft:oak_stairs",
                Map.of(BlockStateProperties.HORIZONTAL_FACING, Direction.NORTH, BlockStateProperties.HALF, Half.BOTTOM)));
        assertEquals(Direction.SOUTH, level.getBlockState(MIRRORED).getValue(BlockStateProperties.HORIZONTAL_FACING));
        assertEquals(Half.TOP, level.getBlockState(MIRRORED).getValue(BlockStateProperties.HALF));
        BlockState log = new BlockState("minecraft:oak_log", Map.of(BlockStateProperties.AXIS, Direction.Axis.X));
        // A second placement at the same spot must leave the mirrored stairs in place, since
        // copies go only into air.
        place(new BlockPos(3, 64, 0), log);
        assertEquals(Half.TOP, level.getBlockState(MIRRORED).getValue(BlockStateProperties.HALF));
        // A block placed one higher lands one lower, at y 66, and an X-axis log comes out along Z.
        place(new BlockPos(3, 65, 0), log);
        assertEquals(Direction.Axis.Z, level.getBlockState(new BlockPos(-2, 66, -11)).getValue(BlockStateProperties.AXIS));
    }

    @Test
    void fogAndSoundFollowTheTagsTheServerGaveOrANearbyEcho() {
        // Client-only setup: the fog wall appears with an Echo at z 100 but not at z 200.
        EchoEntity echo = spawnEcho(self.level(), 200.0D);
        assertFalse(fogWall());
        echo.teleportTo(0.5D, 64.0D, 100.0D);
        assertTrue(fogWall());
        // The hunted tag tints the fog red to 0.06; adding corrupted shortens the far plane to 16,
        // deepens the red to 0.35 and silences the enderman stare.
        self.addTag("echomod_hunted");
        assertEquals(0.06F, post(new ViewportEvent.ComputeFogColor()).red);
        self.addTag("echomod_corrupted");
        assertEquals(16.0F, post(new ViewportEvent.RenderFog()).farPlaneDistance);
        assertEquals(0.35F, post(new ViewportEvent.ComputeFogColor()).red);
        assertNull(post(new PlaySoundEvent(SoundEvents.ENDERMAN_STARE)).getSound());
    }

    @Test
    void triggerTagCrashesTheClientOnThe40thTick() {
        // Tick 39 must not crash the client and tick 40 must, with exactly this message.
        self.addTag("echomod_trigger_client_crash");
        tickClient(39);
        assertNull(client.crashReport);
        tickClient(1);
        assertEquals("[ERROR/FATAL] cannot read entity files, came up with java.null.exeption - shutting down", client.crashReport.exception().getMessage());
    }

    @Test
    void onlyTheServersFatalLineAsASystemMessageArmsTheCrash() {
        codeOut();
        server.respawn(player);
        // The same server messages, relayed as non-system chat, arm nothing within 40 ticks;
        // relayed as system messages, they crash the client within 40.
        player.messages.forEach(message -> post(new ClientChatReceivedEvent(message, false)));
        tickClient(40);
        assertNull(client.crashReport);
        player.messages.forEach(message -> post(new ClientChatReceivedEvent(message, true)));
        tickClient(40);
        assertNotNull(client.crashReport);
    }

    @Test
    void killSwitchTurnsOffEveryHandlerAndDropsAPendingCrash() {
        earn("end/kill_dragon");
        level.getGameRules().getRule(EchoGameRules.MOD_FEATURES_WILL_EVENTUALLY_CRASH_GAME).set(true);
        // With the kill switch on, a coded-out death, a second hunt, hand-set tags, a respawn,
        // creative mode, a login, a 5-block fall and a placement must all leave the player as they
        // were: eight messages from the first hunt only, 20 health, creative mode and no mirrored
        // block.
        codeOut();
        assertFalse(player.getTags().contains("echomod_corrupted"));
        player.removeTag("echomod_hunted");
        earn("end/kill_dragon");
        player.getTags().addAll(List.of("echomod_hunted", "echomod_corrupted", "echomod_crash_pending"));
        server.respawn(player);
        player.setGameMode(GameType.CREATIVE);
        tick(20);
        post(new PlayerEvent.PlayerLoggedInEvent(player));
        post(new LivingFallEvent(player, 5.0F));
        place(new BlockPos(3, 64, 0), new BlockState("minecraft:stone", Map.of()));
        assertEquals(List.of(8, 20.0F, GameType.CREATIVE, BlockState.AIR),
                List.of(player.messages.size(), player.getHealth(), player.gameMode.getGameModeForPlayer(), level.getBlockState(MIRRORED)));

        self.addTag("echomod_hunted");
        // Client side: the fatal system line arms the crash while the client level's own rule,
        // separate from the server's, is still off; one tick with the rule on must drop it, so 40
        // more ticks after switching it back bring no crash.
        post(new ClientChatReceivedEvent(Component.literal("[Server thread/FATAL]: cannot read entity files"), true));
        self.level().getGameRules().getRule(EchoGameRules.MOD_FEATURES_WILL_EVENTUALLY_CRASH_GAME).set(true);
        assertFalse(fogWall());
        tickClient(1);
        self.level().getGameRules().getRule(EchoGameRules.MOD_FEATURES_WILL_EVENTUALLY_CRASH_GAME).set(false);
        tickClient(40);
        assertNull(client.crashReport);
    }
}
