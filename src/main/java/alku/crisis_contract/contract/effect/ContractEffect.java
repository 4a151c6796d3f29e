package alku.crisis_contract.contract.effect;

import net.minecraft.server.level.ServerLevel;

/**
 * 契约效果抽象接口。
 * <p>
 * 每个契约的等级效果实现此接口，需要事件监听的效果在 onApply() 中注册、在 onRemove() 中注销。
 */
public interface ContractEffect {

	/**
	 * 契约被应用时调用
	 * 
	 * @param level 执行环境
	 */
	default void onApply(ServerLevel level) {
	}

	/**
	 * 契约被移除时调用
	 * 
	 * @param level 执行环境
	 */
	default void onRemove(ServerLevel level) {
	}

	/**
	 * 周期性调用，可用于需要周期性检查的效果
	 * 
	 * @param level 执行环境
	 */
	default void onTick(ServerLevel level) {
	}
}
