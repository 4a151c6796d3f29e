package alku.crisis_contract.contract;

/**
 * 游戏状态：
 * WAITING     = 契约未开始，可自由调整
 * IN_PROGRESS = 游戏对局进行中，契约锁定
 * COMPLETED   = 对局已结束
 */
public enum GameState {
    /**
     * ContractSavedData saves the ordinal, so new states belong at the end.
     */
    WAITING,
    IN_PROGRESS,
    COMPLETED
}
