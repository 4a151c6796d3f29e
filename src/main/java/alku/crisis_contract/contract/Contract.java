/*
 * Holds one contract definition: an id, a display name, a category and its ordered tiers, where
 * tier n is stored at index n - 1.
 */
package alku.crisis_contract.contract;

import java.util.List;

// 危机合约定义 — 包含所有等级定义
public class Contract {

    private final String id;
    private final String name;
    private final String category;
    private final List<ContractTier> tiers;

    public Contract(String id, String name, String category,
                    List<ContractTier> tiers) {
        this.id = id;
        this.name = name;
        this.category = category;
        this.tiers = tiers;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public String getCategory() { return category; }
    public List<ContractTier> getTiers() { return tiers; }
    public int getMaxTier() { return tiers.size(); }

    // 等级从 1 开始，越界返回 null
    public ContractTier getTier(int level) {
        // With 3 tiers, levels 1 to 3 map to indices 0 to 2, while 0, 4 or a negative level return
        // null.
        if (level < 1 || level > tiers.size()) return null;
        return tiers.get(level - 1);
    }

    public int getScoreForTier(int level) {
        ContractTier t = getTier(level);
        // Out-of-range levels score 0 instead of throwing.
        return t != null ? t.getScore() : 0;
    }
}
