/*
 * Keeps one record of the contract round for the whole world: the chosen contract ids with their
 * tiers, the running score, the GameState, the start tick, each player's lives and an end reason.
 * get returns the instance for a ServerLevel. The CompoundTag constructor restores it, and m_7176_
 * writes the same keys back, turning each map into two parallel lists matched by index. Selections
 * change only while the state is WAITING, and each setter calls m_77762_ after it changes state.
 */
package alku.crisis_contract.contract;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * 世界级契约数据：整个世界共享一份契约状态。
 */
public class ContractSavedData extends SavedData {

	private static final String DATA_NAME = "crisis_contract_data";
	public static final int MAX_LIVES = 8;
	/** 时间限制（游戏刻）：360000 ticks = 5 小时 */
	public static final long TIME_LIMIT_TICKS = 72000L * 5;

	/**
	 * Insertion order is kept, so saved lists follow the order in which contracts were first
	 * chosen; giving a new tier to an id already present keeps its place.
	 */
	private final Map<String, Integer> selectedContracts = new LinkedHashMap<>();
	private GameState gameState = GameState.WAITING;
	private int totalScore = 0;
	private long startTime = 0L;
	/**
	 * Entries appear only after a player's first consumeLife, and resetLives removes them all.
	 * Absent players read as MAX_LIVES.
	 */
	private final Map<UUID, Integer> playerLives = new HashMap<>();
	/**
	 * 游戏结束原因，默认 "victory"
	 */
	private String endReason = "victory";

	public ContractSavedData() {
	}

	// ===== NBT 读写 =====
	public ContractSavedData(CompoundTag tag) {
		ListTag ids = tag.m_128437_("selectedContracts", 8);
		ListTag tiers = tag.m_128437_("selectedTiers", 3);
		// Index i of ids and tiers describes the same contract because m_7176_ adds to both lists
		// in one loop.
		for (int i = 0; i < ids.size(); i++)
			selectedContracts.put(ids.m_128778_(i), tiers.m_128763_(i));
		// The state is stored as an ordinal, so reordering the GameState constants changes what
		// old saves load as, and a number out of range throws ArrayIndexOutOfBoundsException.
		this.gameState = GameState.values()[tag.m_128451_("gameState")];
		this.totalScore = tag.m_128451_("totalScore");
		this.startTime = tag.m_128454_("startTime");
		// 读取命数
		ListTag livesList = tag.m_128437_("playerLives", 3);
		ListTag livesUuid = tag.m_128437_("playerLivesUuid", 8);
		for (int i = 0; i < livesList.size(); i++) {
			UUID uuid = UUID.fromString(livesUuid.m_128778_(i));
			playerLives.put(uuid, livesList.m_128763_(i));
		}
		this.endReason = tag.m_128461_("endReason");
	}

	@Override
	public CompoundTag m_7176_(CompoundTag tag) {
		ListTag ids = new ListTag();
		ListTag tiers = new ListTag();
		for (Map.Entry<String, Integer> e : selectedContracts.entrySet()) {
			ids.add(StringTag.m_129297_(e.getKey()));
			tiers.add(IntTag.m_128679_(e.getValue()));
		}
		tag.m_128365_("selectedContracts", ids);
		tag.m_128365_("selectedTiers", tiers);
		tag.m_128405_("gameState", gameState.ordinal());
		tag.m_128405_("totalScore", totalScore);
		tag.m_128356_("startTime", startTime);
		// 保存命数
		ListTag livesList = new ListTag();
		ListTag livesUuid = new ListTag();
		// Both lists gain one element per iteration, so each UUID stays paired with its count even
		// though HashMap order is arbitrary.
		for (Map.Entry<UUID, Integer> e : playerLives.entrySet()) {
			livesUuid.add(StringTag.m_129297_(e.getKey().toString()));
			livesList.add(IntTag.m_128679_(e.getValue()));
		}
		tag.m_128365_("playerLives", livesList);
		tag.m_128365_("playerLivesUuid", livesUuid);
		tag.m_128359_("endReason", endReason);
		return tag;
	}

	// ===== 单例接入 =====
	public static ContractSavedData get(ServerLevel level) {
		return level.m_8895_().m_164861_(
				ContractSavedData::new, ContractSavedData::new,
				DATA_NAME);
	}

	// ===== 命数管理 =====
	public int getPlayerLives(UUID playerUuid) {
		return playerLives.getOrDefault(playerUuid, MAX_LIVES);
	}

	/**
	 * 扣除一条命。
	 * 
	 * @return true=还有命可用 false=命数耗尽
	 */
	public boolean consumeLife(UUID playerUuid) {
		// Example: a player who was never hit reads 8, is stored as 7 and gets true. At 1 the
		// stored value becomes 0 and the result is false. At 0 nothing is written, m_77762_ is
		// skipped and false is returned, so lives never go below zero.
		int lives = getPlayerLives(playerUuid);
		if (lives <= 0)
			return false;
		playerLives.put(playerUuid, lives - 1);
		m_77762_();
		return lives - 1 > 0;
	}

	/**
	 * 所有玩家的命数恢复为 MAX_LIVES。
	 */
	public void resetLives() {
		playerLives.clear();
		m_77762_();
	}

	// ===== 时间管理 =====
	public void setStartTime(long time) {
		this.startTime = time;
		m_77762_();
	}

	public long getStartTime() {
		return startTime;
	}

	public long getElapsedTicks(long currentTime) {
		return currentTime - startTime;
	}

	public boolean isTimeUp(long currentTime) {
		// A startTime of 0 counts as not started. Example: start 1000 and now 361000 give 360000
		// elapsed ticks, so the result is true.
		return startTime > 0 && getElapsedTicks(currentTime) >= TIME_LIMIT_TICKS;
	}

	public long getRemainingTicks(long currentTime) {
		return Math.max(0, TIME_LIMIT_TICKS - getElapsedTicks(currentTime));
	}

	public void setEndReason(String reason) {
		this.endReason = reason;
		m_77762_();
	}

	public String getEndReason() {
		return endReason;
	}

	// ===== 契约管理 =====
	public Map<String, Integer> getSelectedContracts() {
		// A read-only view: callers cannot edit it, but later toggles still show through it.
		return Collections.unmodifiableMap(selectedContracts);
	}

	public void toggleContract(String id, int tier) {
		// Calls are ignored once the round leaves WAITING. A tier of 0 or less deselects the id,
		// and the score is recomputed from the whole map each time.
		if (gameState != GameState.WAITING)
			return;
		if (tier <= 0)
			selectedContracts.remove(id);
		else
			selectedContracts.put(id, tier);
		this.totalScore = ContractRegistry.calculateScore(selectedContracts);
		m_77762_();
	}

	public void clearSelections() {
		// Unlike toggleContract, this works in any GameState.
		selectedContracts.clear();
		this.totalScore = 0;
		m_77762_();
	}

	public int getTotalScore() {
		return totalScore;
	}

	public GameState getGameState() {
		return gameState;
	}

	public void setGameState(GameState state) {
		this.gameState = state;
		m_77762_();
	}

	public int getSelectedTier(String contractId) {
		return selectedContracts.getOrDefault(contractId, 0);
	}

	public boolean isSelected(String contractId) {
		return selectedContracts.containsKey(contractId);
	}
}
