/*
 * Builds a fixed, ordered catalogue of twenty contracts when the class is first loaded. Each
 * contract is keyed by a string id, tagged with a one-letter category from A to E, and carries
 * numbered tiers that each pair an integer, a description and an effect object. The static
 * initializer fills the shared map through the five category methods, and each of them adds
 * entries only by calling register. Lookups by id, by category or over the whole map read that
 * same map. calculateScore totals per-tier values taken from the Contract objects for a map of
 * chosen tiers.
 */
package alku.crisis_contract.contract;

import alku.crisis_contract.contract.effect.CommandEffect;
import alku.crisis_contract.contract.effect.CompositeEffect;
import alku.crisis_contract.contract.effect.DamageAmplifyEffect;
import alku.crisis_contract.contract.effect.MobAttributeEffect;
import alku.crisis_contract.contract.effect.PhayriosisAdaptationEffect;
import alku.crisis_contract.contract.effect.PhayriosisBiomeSpreadEffect;
import alku.crisis_contract.contract.effect.PhayriosisCorpseEffect;
import alku.crisis_contract.contract.effect.PhayriosisEliteSpawnEffect;
import alku.crisis_contract.contract.effect.PhayriosisInfectionEffect;
import alku.crisis_contract.contract.effect.PhayriosisLightEffect;
import alku.crisis_contract.contract.effect.PhayriosisMindEffect;
import alku.crisis_contract.contract.effect.PhayriosisMobInvisibilityEffect;
import alku.crisis_contract.contract.effect.PhayriosisPointBoostEffect;
import alku.crisis_contract.contract.effect.PhayriosisRadiationEffect;
import alku.crisis_contract.contract.effect.PhayriosisResourceEffect;
import alku.crisis_contract.contract.effect.PhayriosisSurvivalEffect;
import alku.crisis_contract.contract.effect.PhayriosisTechEffect;
import alku.crisis_contract.contract.effect.PotionAuraEffect;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Holds only static state and methods, and the map is filled once, during class initialization.
 */
public class ContractRegistry {
    /**
     * Keyed by contract id. The linked map keeps insertion order, so getAll and getByCategory list
     * contracts in the order the register calls run. Field initializers and static blocks run in
     * textual order, so this map already exists when register first writes to it. Moving the
     * static block above this declaration would make the first put hit a null map.
     */
    public static final Map<String, Contract> ALL_CONTRACTS = new LinkedHashMap<>();

    static {
        // The call order fixes the map's iteration order: category A contracts come first, then B,
        // C, D and E. register does not check that a contract's category letter matches the method
        // it is called from.
        registerA(); registerB(); registerC(); registerD();
        registerE();
    }

    /**
     * Registers the five category A contracts. Each tier list starts at tier 1 and ascends, and
     * the integer after the tier number grows with the tier, for example 15, 30 and 50 for
     * phase_leap.
     */
    private static void registerA() {
        // Every tier here is a CommandEffect holding one command whose only difference is the
        // trailing argument: 2, 4, then 5.
        register("phase_leap", "相位跃进", "Phase Leap", "A", List.of(
            new ContractTier(1, 15, "起始相位设为 Phase 2（转换期），转化生物立即自然生成，转化成功率 100%",
                new CommandEffect(List.of("phayriosis_phase_set 2"))),
            new ContractTier(2, 30, "起始相位设为 Phase 4（原始期），方块感染开始蔓延，生成原始地狱生态域",
                new CommandEffect(List.of("phayriosis_phase_set 4"))),
            new ContractTier(3, 50, "起始相位设为 Phase 5（激励期），Nestmind 直接形成，Tumor 开始生成",
                new CommandEffect(List.of("phayriosis_phase_set 5")))
        ));
        // The PhayriosisPointBoostEffect argument goes 0.5, 1.0 and 2.0 across the tiers, which
        // matches the +50%, +100% and +200% stated in the descriptions.
        register("point_explosion", "点数爆炸", "Point Explosion", "A", List.of(
            new ContractTier(1, 10, "所有点数获取事件（转化/方块感染/节点）产量 +50%",
                new PhayriosisPointBoostEffect(0.5)),
            new ContractTier(2, 20, "点数获取 +100%，Bulb 和 Dome 额外产生点数",
                new PhayriosisPointBoostEffect(1.0)),
            new ContractTier(3, 35, "点数获取 +200%，Sacrifice 效果翻倍，Catalyst 无效化",
                new PhayriosisPointBoostEffect(2.0))
        ));
        // Tier 1 sends one command. Tiers 2 and 3 each send two, setting the same two values to 5
        // and 3.4, then to 6 and 4.0.
        register("infection_spread", "感染扩散", "Infection Spread", "A", List.of(
            new ContractTier(1, 15, "方块感染速度 +1 级，Phase 3 即可开始方块感染",
                new CommandEffect(List.of("phayriosis_config_set_block_spread_speed 4"))),
            new ContractTier(2, 30, "感染速度 +2，可感染硬度升至 3.4（可侵蚀深板岩），扩展速度翻倍",
                new CommandEffect(List.of(
                    "phayriosis_config_set_block_spread_speed 5",
                    "phayriosismaxinfectablehardnessset 3.4"))),
            new ContractTier(3, 45, "感染速度 +3，硬度升至 4.0（可侵蚀生物金属砖），所有阶段均会扩散",
                new CommandEffect(List.of(
                    "phayriosis_config_set_block_spread_speed 6",
                    "phayriosismaxinfectablehardnessset 4.0")))
        ));
        // Tiers 1 and 2 share the first double (2.0) and differ only in the second. That second
        // value goes 0.0, 0.3 and 1.0, matching the 30% and 100% figures in the descriptions.
        register("corpse_mutation", "尸体异变", "Corpse Mutation", "A", List.of(
            new ContractTier(1, 10, "Mound（土堆）和 Corpse（尸体）进化速度翻倍",
                new PhayriosisCorpseEffect(2.0, 0.0)),
            new ContractTier(2, 25, "失败 Node 有 30% 概率自行复活（类似拥有 Dreadmind），进化的 Node 产出额外点数",
                new PhayriosisCorpseEffect(2.0, 0.3)),
            new ContractTier(3, 40, "所有 Node 必定进化至最终形态，失败 Node 100% 复活，进化速度 x5",
                new PhayriosisCorpseEffect(5.0, 1.0))
        ));
        // Each tier uses a different effect type. Tier 2 reuses an elite-spawn effect with 0.0 and
        // false. Tier 3 combines a mind effect and a biome-spread effect into one through
        // CompositeEffect.
        register("nightmare_descends", "噩梦降临", "Nightmare Descends", "A", List.of(
            new ContractTier(1, 20, "所有寄生生物缓慢自动回血（Nightmare 基础特性），摧毁 Crops 更加积极",
                new PhayriosisMindEffect(1.0, 0, 0)),
            new ContractTier(2, 35, "寄生生物探测距离翻倍，Basic/Basic+ 可透视墙壁追踪玩家",
                new PhayriosisEliteSpawnEffect(0.0, false)),
            new ContractTier(3, 55, "完全 Nightmare 模式：回血 + 透视 + Tumor 无需 Nestmind + 全阶段方块感染 + 农作物枯萎",
                new CompositeEffect(
                    new PhayriosisMindEffect(3.0, 1, 1),
                    new PhayriosisBiomeSpreadEffect()))
        ));
    }

    /**
     * Registers the five category B contracts. Two of them, rotting_wounds and sonic_resonance,
     * list only two tiers.
     */
    private static void registerB() {
        // Both tiers use the same modifier name with ADDITION, so the attribute gains a flat 2.0
        // at tier 1 or 4.0 at tier 2. The aura amplifier rises from 0 to 1 while its other
        // argument stays 100.
        register("rotting_wounds", "腐烂伤口", "Rotting Wounds", "B", List.of(
            new ContractTier(1, 10, "Converted Human 和 Converted Husk 攻击附带 Rotting Blood I（无视护甲伤害）",
                new CompositeEffect(
                    new MobAttributeEffect(Attributes.f_22281_, "contract_rot_dmg", 2.0, AttributeModifier.Operation.ADDITION),
                    new PotionAuraEffect(MobEffects.f_19613_, 0, 100))),
            new ContractTier(2, 25, "Converted Skeleton 箭矢附带 Decomposition（磨损护甲），Rotting Blood 可叠加至 II 级",
                new CompositeEffect(
                    new MobAttributeEffect(Attributes.f_22281_, "contract_rot_dmg", 4.0, AttributeModifier.Operation.ADDITION),
                    new PotionAuraEffect(MobEffects.f_19613_, 1, 100)))
        ));
        register("parasitic_mark", "寄生烙印", "Parasitic Mark", "B", List.of(
            new ContractTier(1, 10, "Patroller 和 Hunter 攻击附带 Marked（寄生生物优先锁定你），持续 30 秒",
                new CommandEffect(List.of())),
            new ContractTier(2, 25, "Primal Injector 和 Hatchery 攻击附带 Burrowed（死亡释放 Phayrector）和 Infested",
                new CommandEffect(List.of())),
            new ContractTier(3, 40, "Nestbeacon 死亡时施加 Plagued（真伤 + 无敌帧移除），Nestnetwork 全图标记玩家",
                new PhayriosisMobInvisibilityEffect())
        ));
        // The elite-spawn arguments go (0.0, false), (0.30, true) and (1.0, true). The tier 1 pair
        // is identical to nightmare_descends tier 2.
        register("elite_swarm", "精英集群", "Elite Swarm", "B", List.of(
            new ContractTier(1, 15, "所有寄生生物生成群组规模 +50%（Phayrector 由 4→6 只，Converted 由 1→2 只）",
                new PhayriosisEliteSpawnEffect(0.0, false)),
            new ContractTier(2, 30, "Elite/Elite+ 生物（Immaculate 系列、Gory Titan）可从 Phase 5 起自然生成",
                new PhayriosisEliteSpawnEffect(0.30, true)),
            new ContractTier(3, 50, "所有寄生生物以 +1 阶变种生成（Converted→Basic+→Advanced），Perennial 从 Stage 2 开始",
                new PhayriosisEliteSpawnEffect(1.0, true))
        ));
        // The integer goes 0, 3 and 5, matching the three adaptations named in tier 2 plus the two
        // more added in tier 3. The double goes 2.0, 2.0 and 3.0.
        register("adaptive_evolution", "适应进化", "Adaptive Evolution", "B", List.of(
            new ContractTier(1, 15, "Nestmind 和 Hivemind 学习适应能力速度翻倍",
                new PhayriosisAdaptationEffect(2.0, 0)),
            new ContractTier(2, 30, "初始解锁 Fall（摔落免疫）、Fire（火焰免疫）、Water（水中不眩晕）三种适应",
                new PhayriosisAdaptationEffect(2.0, 3)),
            new ContractTier(3, 45, "额外解锁 Sound（声波攻击）和 Radiation（辐射抗性），更多生物获得音爆能力",
                new PhayriosisAdaptationEffect(3.0, 5))
        ));
        register("sonic_resonance", "音波共振", "Sonic Resonance", "B", List.of(
            new ContractTier(1, 15, "Converted Ravager 和 Immaculate Stalker 的音爆伤害 +100%",
                new CommandEffect(List.of())),
            new ContractTier(2, 30, "音爆范围翻倍，Gory Titan 和 Immaculate Blightlord 也获得音爆，Perennial 进化音效消除",
                new CommandEffect(List.of()))
        ));
    }

    /**
     * Registers the five category C contracts.
     */
    private static void registerC() {
        // The PhayriosisInfectionEffect argument falls as the tier rises (0.5, 0.25, 0.0), unlike
        // most contracts here, whose arguments grow with the tier.
        register("infection_suscept", "感染易感", "Infection Susceptibility", "C", List.of(
            new ContractTier(1, 10, "Phayriosis 效果在玩家身上持续时间翻倍，感染积累速度 +50%",
                new PhayriosisInfectionEffect(0.5)),
            new ContractTier(2, 20, "Phayriosis 同时施加 Decomposition（磨损护甲），Converted 转化成功率对玩家 100%",
                new PhayriosisInfectionEffect(0.25)),
            new ContractTier(3, 35, "Phayriosis + Rotting Blood + Decomposition 三重效果同时施加，自然抗性归零",
                new PhayriosisInfectionEffect(0.0))
        ));
        // The first double rises 1.5, 2.0, 3.0 while the second falls 8.0, 5.0, 3.0. The second
        // matches the thresholds 8, 5 and 3 in the descriptions, and 1.5 matches the +50% in tier
        // 1.
        register("radiation_erosion", "辐射侵蚀", "Radiation Erosion", "C", List.of(
            new ContractTier(1, 15, "辐射积累速度 +50%，辐射危险阈值降至 8（默认 10）",
                new PhayriosisRadiationEffect(1.5, 8.0)),
            new ContractTier(2, 25, "辐射伤害翻倍，危险阈值降至 5，Bomb 爆炸额外 +5 辐射",
                new PhayriosisRadiationEffect(2.0, 5.0)),
            new ContractTier(3, 40, "持续受到微量辐射（自然衰减失效），阈值降至 3，Monstrosity 在 Phase 3 即可生成",
                new PhayriosisRadiationEffect(3.0, 3.0))
        ));
        // Tiers 1 and 2 build their auras with a fourth argument set to true, while tier 3 uses
        // the three-argument form. Tier 3 stacks three auras, one with amplifier 1.
        register("mental_pollution", "精神污染", "Mental Pollution", "C", List.of(
            new ContractTier(1, 10, "在寄生生态域中每 30 秒获得 Blindness（失明）5 秒",
                new PotionAuraEffect(MobEffects.f_19610_, 0, 100, true)),
            new ContractTier(2, 25, "Primordial Hellscape 中获得 Insanity（幻觉/扭曲视野），同时随机施加 Weakness + Slowness",
                new CompositeEffect(
                    new PotionAuraEffect(MobEffects.f_19613_, 0, 100, true),
                    new PotionAuraEffect(MobEffects.f_19597_, 0, 100, true))),
            new ContractTier(3, 40, "Insanity 扩散至所有感染区域，屏幕扭曲效果增强，Marked 状态无限持续",
                new CompositeEffect(
                    new PotionAuraEffect(MobEffects.f_19610_, 0, 100),
                    new PotionAuraEffect(MobEffects.f_19604_, 0, 100),
                    new PotionAuraEffect(MobEffects.f_19597_, 1, 100)))
        ));
        // The float multipliers 1.3f, 1.5f and 1.8f match the +30%, +50% and +80% in the
        // descriptions. For example, 10 × 1.3 = 13.
        register("flesh_severance", "血肉剥离", "Flesh Severance", "C", List.of(
            new ContractTier(1, 15, "玩家持续处于 Fractured 状态（受到伤害 +30%），含自然伤害",
                new DamageAmplifyEffect(1.3f)),
            new ContractTier(2, 30, "玩家额外处于 Plagued 状态（无敌帧移除，寄生生物可造成 1 点真伤），整体伤害 +50%",
                new DamageAmplifyEffect(1.5f)),
            new ContractTier(3, 45, "Fractured + Plagued，自然生命恢复失效，伤害 +80%，寄生生物按伤害百分比治疗自身",
                new DamageAmplifyEffect(1.8f))
        ));
        // Tiers 1 and 3 use PhayriosisResourceEffect, while tier 2 uses a PhayriosisTechEffect
        // built with the same arguments as tech_lockdown tier 1. Tier 1's 0.75 equals 1 − 0.25,
        // matching the −25% in its description.
        register("supply_blockade", "补给封锁", "Supply Blockade", "C", List.of(
            new ContractTier(1, 10, "所有注射器效果 -50%，食物饱和度 -25%，治疗药水 -25%",
                new PhayriosisResourceEffect(0.75, 0.5)),
            new ContractTier(2, 20, "生物金属/等离子/重铬装备耐久消耗 +100%，伤害减免 -30%",
                new PhayriosisTechEffect(2.0, 1.0, true)),
            new ContractTier(3, 35, "Catalyst 和 Sacrifice 效果减半，Phase  Hourglass 无法使用，所有治疗 -70%",
                new PhayriosisResourceEffect(0.3, 0.3))
        ));
    }

    /**
     * Registers the three category D contracts.
     */
    private static void registerD() {
        // 0.7f equals 1 − 0.3, matching the −30% in tier 1's description. Tier 2 lowers the value
        // to 0.4f.
        register("eternal_night", "永夜降临", "Eternal Night", "D", List.of(
            new ContractTier(1, 10, "全局光照等级 -30%（天空亮度降低），火把有效范围 -25%",
                new PhayriosisLightEffect(0.7f)),
            new ContractTier(2, 25, "全局黑暗效果，寄生生物获得夜视能力，渲染距离 -30%",
                new PhayriosisLightEffect(0.4f))
        ));
        // Both tiers build an argument-less PhayriosisBiomeSpreadEffect, so nothing passed here
        // tells the two tiers apart.
        register("primordial_hellscape", "原始地狱", "Primordial Hellscape", "D", List.of(
            new ContractTier(1, 15, "Primordial Hellscape 扩展速度翻倍，在地表也会扩散而非仅地下",
                new PhayriosisBiomeSpreadEffect()),
            new ContractTier(2, 35, "所有生态域缓慢转化为 Primordial Hellscape，农作物在 Phase 4 即开始死亡（无需 Dreadmind）",
                new PhayriosisBiomeSpreadEffect())
        ));
        // In tiers 2 and 3 the auras are grouped by CompositeEffect. The last aura's amplifier
        // goes from 1 to 2, and tier 3 drops the fourth argument.
        register("corrupt_spores", "孢子毒雾", "Corrupt Spores", "D", List.of(
            new ContractTier(1, 10, "寄生生物死亡时产生酸液池（Acid Puddle），接触即受 Decomposition",
                new CommandEffect(List.of())),
            new ContractTier(2, 25, "Perennial 释放孢子云持续施加 Phayriosis，Converted Spider 蛛网陷阱减速效果翻倍",
                new CompositeEffect(
                    new PotionAuraEffect(MobEffects.f_19614_, 0, 100, true),
                    new PotionAuraEffect(MobEffects.f_19597_, 1, 100, true))),
            new ContractTier(3, 45, "全感染区域持续孢子雾效果（Phayriosis + 中毒 + 饥饿），被蛛网困住时无法移动",
                new CompositeEffect(
                    new PotionAuraEffect(MobEffects.f_19614_, 0, 100),
                    new PotionAuraEffect(MobEffects.f_19612_, 0, 100),
                    new PotionAuraEffect(MobEffects.f_19597_, 2, 100)))
        ));
    }

    /**
     * Registers the two category E contracts.
     */
    private static void registerE() {
        // Tiers 1 and 2 differ only in the second argument, 1.0 then 0.5. Tier 3 passes (0.0, 0.0,
        // false) and is the only tier here with a false flag.
        register("tech_lockdown", "科技锁定", "Tech Lockdown", "E", List.of(
            new ContractTier(1, 15, "所有科技装备耐久消耗 +100%，Biometal 工具效率 -30%",
                new PhayriosisTechEffect(2.0, 1.0, true)),
            new ContractTier(2, 25, "Plasma 和 Dravarium 装备无法合成，Biometal Synthesis Chamber 效率 -50%",
                new PhayriosisTechEffect(2.0, 0.5, true)),
            new ContractTier(3, 45, "禁用所有科技装备（Tech Armor 无效，武器/工具降级为铁级），注射器无法使用",
                new PhayriosisTechEffect(0.0, 0.0, false))
        ));
        // The three flags switch on one at a time: tier 1 sets the first, tier 2 the first two,
        // tier 3 all three. Each tier therefore keeps the flags of the tiers below it.
        register("desperate_stand", "绝境死战", "Desperate Stand", "E", List.of(
            new ContractTier(1, 15, "死亡掉落全部物品（KeepInventory=false），床重生无效，禁用重生锚点",
                new PhayriosisSurvivalEffect(true, false, false)),
            new ContractTier(2, 25, "禁用所有 /phayriosis 管理命令，All Seer 无法显示寄生生物位置",
                new PhayriosisSurvivalEffect(true, true, false)),
            new ContractTier(3, 35, "禁用传送/回家/返回指令，渲染距离强制最低，仅可使用石级工具",
                new PhayriosisSurvivalEffect(true, true, true))
        ));
    }

    /**
     * Stores a new Contract under its id. A repeated id would replace the earlier contract but
     * keep the first one's position in the map's order.
     */
    private static void register(String id, String cnName, String enName, String category, List<ContractTier> tiers) {
        ALL_CONTRACTS.put(id, new Contract(id, cnName, category, tiers));
    }

    /**
     * Returns null for an id that was never registered, so callers must check the result before
     * use.
     */
    public static Contract get(String id) { return ALL_CONTRACTS.get(id); }
    /**
     * Returns the map's live values view in registration order. It reflects later changes to
     * ALL_CONTRACTS, and removing from it removes map entries.
     */
    public static Collection<Contract> getAll() { return ALL_CONTRACTS.values(); }
    /**
     * Scans every contract and keeps those whose category string equals the argument exactly. For
     * example, "B" yields the five B contracts in registration order. An unknown letter or null
     * gives an empty list, and the list from Stream.toList cannot be modified.
     */
    public static List<Contract> getByCategory(String category) {
        return ALL_CONTRACTS.values().stream().filter(c -> c.getCategory().equals(category)).toList();
    }

    /**
     * Adds up the value getScoreForTier returns for each chosen contract and tier number. Ids
     * absent from the registry are skipped rather than rejected, and an empty map gives 0. For
     * example, {"phase_leap": 2, "nope": 1} adds only phase_leap's tier-2 value.
     */
    public static int calculateScore(Map<String, Integer> selections) {
        int total = 0;
        for (var entry : selections.entrySet()) {
            // Reads the map directly, as get does, so an unregistered id yields null here and the
            // guard below skips it.
            Contract c = ALL_CONTRACTS.get(entry.getKey());
            if (c != null) total += c.getScoreForTier(entry.getValue());
        }
        return total;
    }
}
