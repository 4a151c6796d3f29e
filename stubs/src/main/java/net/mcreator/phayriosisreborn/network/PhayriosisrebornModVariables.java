// Stand-in for the Phayriosis Reborn mod's world variables, which cannot be had here: the
// parasite phase, the points and the dreadminds present, kept per world in the level's saved data.
package net.mcreator.phayriosisreborn.network;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class PhayriosisrebornModVariables {

    public static class WorldVariables extends SavedData {

        private static final String DATA_NAME = "phayriosisreborn_worldvars";

        public double phayriosis_phase;
        public double phayriosis_points;
        public double dreadmindspresent;

        public static WorldVariables get(ServerLevel level) {
            return level.m_8895_().m_164861_(WorldVariables::load, WorldVariables::new, DATA_NAME);
        }

        private static WorldVariables load(CompoundTag tag) {
            WorldVariables vars = new WorldVariables();
            vars.phayriosis_phase = tag.getDouble("phayriosis_phase");
            vars.phayriosis_points = tag.getDouble("phayriosis_points");
            vars.dreadmindspresent = tag.getDouble("dreadmindspresent");
            return vars;
        }

        @Override
        public CompoundTag m_7176_(CompoundTag tag) {
            tag.putDouble("phayriosis_phase", phayriosis_phase);
            tag.putDouble("phayriosis_points", phayriosis_points);
            tag.putDouble("dreadmindspresent", dreadmindspresent);
            return tag;
        }

        /** Marks the variables to be saved; with no client apart from this JVM nothing is sent. */
        public void syncData(ServerLevel level) {
            m_77762_();
        }
    }
}
