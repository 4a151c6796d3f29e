// Stand-in for Forge 47's NetworkRegistry, which cannot be had here: ChannelBuilder makes a
// SimpleChannel that carries packets only where both sides accept its protocol version.
package net.minecraftforge.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

import java.util.function.Predicate;
import java.util.function.Supplier;

public class NetworkRegistry {

    public static class ChannelBuilder {

        private final ResourceLocation name;
        private Supplier<String> version;
        private Predicate<String> clientAccepted;
        private Predicate<String> serverAccepted;

        private ChannelBuilder(ResourceLocation name) {
            this.name = name;
        }

        public static ChannelBuilder named(ResourceLocation name) {
            return new ChannelBuilder(name);
        }

        public ChannelBuilder networkProtocolVersion(Supplier<String> version) {
            this.version = version;
            return this;
        }

        public ChannelBuilder clientAcceptedVersions(Predicate<String> accepted) {
            this.clientAccepted = accepted;
            return this;
        }

        public ChannelBuilder serverAcceptedVersions(Predicate<String> accepted) {
            this.serverAccepted = accepted;
            return this;
        }

        public SimpleChannel simpleChannel() {
            String v = version.get();
            // Both predicates are tested once, here, against this side's own version; Forge tests
            // them against the other side's version when a connection is made.
            return new SimpleChannel(name, clientAccepted.test(v) && serverAccepted.test(v));
        }
    }
}
