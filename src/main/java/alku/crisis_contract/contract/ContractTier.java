/*
 * Holds a tier number, its score, its description text and the ContractEffect that carries it out,
 * in final fields that only the constructor sets and that are only read afterwards.
 */
package alku.crisis_contract.contract;

import alku.crisis_contract.contract.effect.ContractEffect;

public class ContractTier {

    private final int tierLevel;
    private final int score;
    private final String description;
    private final ContractEffect effect;

    public ContractTier(int tierLevel, int score, String description, ContractEffect effect) {
        this.tierLevel = tierLevel;
        this.score = score;
        this.description = description;
        this.effect = effect;
    }

    public int getTierLevel() {
        return tierLevel;
    }

    public int getScore() {
        return score;
    }

    public String getDescription() {
        return description;
    }

    public ContractEffect getEffect() {
        return effect;
    }
}
