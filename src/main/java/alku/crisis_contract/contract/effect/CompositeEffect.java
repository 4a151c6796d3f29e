/*
 * Bundles several ContractEffect instances and passes onApply, onRemove and onTick on to each one
 * in list order. Removal walks the same forward order as apply, not the reverse.
 */
package alku.crisis_contract.contract.effect;

import java.util.List;

import net.minecraft.server.level.ServerLevel;

/**
 * 组合效果：将多个效果组合为一个
 */
public class CompositeEffect implements ContractEffect {
    private final List<ContractEffect> effects;

    public CompositeEffect(List<ContractEffect> effects) {
        this.effects = effects;
    }

    public CompositeEffect(ContractEffect... effects) {
        // List.of rejects null elements with a NullPointerException, whereas the List constructor
        // stores whatever list it is given.
        this.effects = List.of(effects);
    }

    @Override
    public void onApply(ServerLevel level) {
        for (ContractEffect e : effects)
            e.onApply(level);
    }

    @Override
    public void onRemove(ServerLevel level) {
        for (ContractEffect e : effects)
            e.onRemove(level);
    }

    @Override
    public void onTick(ServerLevel level) {
        for (ContractEffect e : effects)
            e.onTick(level);
    }
}
