/*
 * Defines one Forge SimpleChannel and four message types that carry contract-selection state
 * between server and client. init builds the channel, and registerPackets must run after it,
 * because every register and send call goes through the static CHANNEL field. The server pushes
 * SelectionScreenPacket or GameEndPacket to single players, and each client handler opens the
 * matching screen on the client main thread. The client sends ContractTogglePacket and
 * StartGamePacket back. Their handlers run on the server thread and act only when
 * ContractGameManager.canSelectMore allows it for the sender's level.
 */
package alku.crisis_contract.network;

import alku.crisis_contract.contract.ContractGameManager;
import alku.crisis_contract.contract.ContractSavedData;
import alku.crisis_contract.gui.ContractSelectionScreen;
import alku.crisis_contract.gui.GameEndScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class CrisisContractNetwork {
    private static final String PROTOCOL = "1";
    /**
     * Null until init runs. Every register and send method dereferences it, so calling any of them
     * earlier throws a NullPointerException.
     */
    private static SimpleChannel CHANNEL;

    public static void init() {
        CHANNEL = NetworkRegistry.ChannelBuilder
                .named(ResourceLocation.m_135820_("crisis_contract:main"))
                .networkProtocolVersion(() -> PROTOCOL)
                .clientAcceptedVersions(s -> true)
                .serverAcceptedVersions(s -> true)
                .simpleChannel();
    }

    public static void registerPackets() {
        // Discriminators 0 to 3 identify each message type on the channel. The Optional direction
        // limits the first two to server-to-client and the last two to client-to-server.
        CHANNEL.registerMessage(0, SelectionScreenPacket.class,
                SelectionScreenPacket::encode, SelectionScreenPacket::decode,
                SelectionScreenPacket::handle,
                java.util.Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        CHANNEL.registerMessage(1, GameEndPacket.class,
                GameEndPacket::encode, GameEndPacket::decode,
                GameEndPacket::handle,
                java.util.Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        CHANNEL.registerMessage(2, ContractTogglePacket.class,
                ContractTogglePacket::encode, ContractTogglePacket::decode,
                ContractTogglePacket::handle,
                java.util.Optional.of(NetworkDirection.PLAY_TO_SERVER));

        CHANNEL.registerMessage(3, StartGamePacket.class,
                StartGamePacket::encode, StartGamePacket::decode,
                StartGamePacket::handle,
                java.util.Optional.of(NetworkDirection.PLAY_TO_SERVER));
    }

    // --- Sending methods (server -> client) ---

    public static void sendOpenSelectionScreen(ServerPlayer player) {
        // Reads the saved contract data of the player's current level and sends a copy of it, so
        // the screen opens with the selections and total score already stored.
        ServerLevel level = player.m_284548_();
        ContractSavedData data = ContractSavedData.get(level);
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new SelectionScreenPacket(data));
    }

    public static void sendGameEnd(ServerPlayer player, int score, java.util.Map<String, Integer> selections, String playerName, String endReason) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new GameEndPacket(score, selections, playerName, endReason));
    }

    public static void broadcastGameEnd(ServerLevel level, int score) {
        ContractSavedData data = ContractSavedData.get(level);
        // Each player gets its own packet. Score, selections and end reason come from one
        // ContractSavedData lookup and are shared, while playerName is filled per recipient from
        // that player's m_7755_().
        for (ServerPlayer player : level.m_6907_()) {
            CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                    new GameEndPacket(score, data.getSelectedContracts(), player.m_7755_().getString(), data.getEndReason()));
        }
    }

    // --- Sending methods (client -> server) ---

    public static void sendContractToggle(LocalPlayer player, String contractId, int tier) {
        // sendToServer targets the client's current server connection. The handler on the server
        // side takes the sender from the network context, not from this argument.
        CHANNEL.sendToServer(new ContractTogglePacket(contractId, tier));
    }

    public static void sendStartGame(LocalPlayer player) {
        CHANNEL.sendToServer(new StartGamePacket());
    }

    // ==================== Packet Classes ====================

    public record SelectionScreenPacket(java.util.Map<String, Integer> selections, int totalScore) {

        public SelectionScreenPacket(ContractSavedData data) {
            // new HashMap copies the current selections, so the packet keeps the values from
            // construction time even if the saved data changes afterwards.
            this(new java.util.HashMap<>(data.getSelectedContracts()), data.getTotalScore());
        }

        public static void encode(SelectionScreenPacket pkt, FriendlyByteBuf buf) {
            buf.writeByte(0); // packet id
            // The map is written as a count followed by key/value pairs. decode reads the count
            // first and loops that many times, so an empty map writes just the count 0 and decodes
            // to an empty HashMap.
            buf.m_130130_(pkt.selections.size());

            for (var entry : pkt.selections.entrySet()) {
                buf.m_130070_(entry.getKey());
                buf.m_130130_(entry.getValue());
            }

            // The score comes after the pairs, so decode reaches it only after consuming every
            // entry. Reordering the writes here needs the same change in decode.
            buf.m_130130_(pkt.totalScore);
        }

        public static SelectionScreenPacket decode(FriendlyByteBuf buf) {
            buf.readByte(); // consume packet id

            int size = buf.m_130242_();
            java.util.Map<String, Integer> selections = new java.util.HashMap<>();
            for (int i = 0; i < size; i++) {
                String contractId = buf.m_130277_();
                int tier = buf.m_130242_();
                // Keys come from a Map, so they are unique when encoded. If a stream held a key
                // twice, put would keep the later tier.
                selections.put(contractId, tier);
            }

            int totalScore = buf.m_130242_();
            return new SelectionScreenPacket(selections, totalScore);
        }

        public static void handle(SelectionScreenPacket pkt, java.util.function.Supplier<NetworkEvent.Context> ctx) {
            // The handler itself runs on the network thread, so enqueueWork defers building and
            // showing the screen to the client main thread. setPacketHandled marks the message as
            // consumed.
            ctx.get().enqueueWork(() -> Minecraft.m_91087_().m_91152_(new ContractSelectionScreen(pkt.selections, pkt.totalScore)));
            ctx.get().setPacketHandled(true);
        }
    }

    public record GameEndPacket(int score, java.util.Map<String, Integer> selections, String playerName, String endReason) {

        public static void encode(GameEndPacket pkt, FriendlyByteBuf buf) {
            // Field order is score, selection count, pairs, playerName, then endReason. decode
            // reads them back in exactly that order.
            buf.writeByte(1); // packet id
            buf.m_130130_(pkt.score);

            buf.m_130130_(pkt.selections.size());
            for (var entry : pkt.selections.entrySet()) {
                buf.m_130070_(entry.getKey());
                buf.m_130130_(entry.getValue());
            }

            buf.m_130070_(pkt.playerName);
            buf.m_130070_(pkt.endReason);
        }

        public static GameEndPacket decode(FriendlyByteBuf buf) {
            buf.readByte(); // consume packet id

            int score = buf.m_130242_();
            int size = buf.m_130242_();
            java.util.Map<String, Integer> selections = new java.util.HashMap<>();
            for (int i = 0; i < size; i++) {
                String contractId = buf.m_130277_();
                int tier = buf.m_130242_();
                selections.put(contractId, tier);
            }

            String playerName = buf.m_130277_();
            String endReason = buf.m_130277_();

            return new GameEndPacket(score, selections, playerName, endReason);
        }

        public static void handle(GameEndPacket pkt, java.util.function.Supplier<NetworkEvent.Context> ctx) {
            // Builds GameEndScreen from the decoded fields on the client main thread, like the
            // selection screen handler.
            ctx.get().enqueueWork(() -> Minecraft.m_91087_().m_91152_(new GameEndScreen(pkt.score, pkt.selections, pkt.playerName, pkt.endReason)));
            ctx.get().setPacketHandled(true);
        }
    }

    public record ContractTogglePacket(String contractId, int tier) {

        public static void encode(ContractTogglePacket pkt, FriendlyByteBuf buf) {
            buf.writeByte(2); // packet id
            buf.m_130070_(pkt.contractId);
            buf.m_130130_(pkt.tier);
        }

        public static ContractTogglePacket decode(FriendlyByteBuf buf) {
            buf.readByte(); // consume packet id
            // Java evaluates constructor arguments left to right, so contractId is read before
            // tier, matching the order encode wrote them.
            return new ContractTogglePacket(buf.m_130277_(), buf.m_130242_());
        }

        public static void handle(ContractTogglePacket pkt, java.util.function.Supplier<NetworkEvent.Context> ctxSup) {
            NetworkEvent.Context ctx = ctxSup.get();
            ctx.enqueueWork(() -> {
                ServerPlayer player = ctx.getSender();
                // getSender can return null; the queued work then returns without touching any
                // saved data.
                if (player == null) return;

                ServerLevel level = player.m_284548_();
                // Toggles are ignored once canSelectMore is false for this level, so selections
                // stop changing when the manager reports that no more may be made.
                if (ContractGameManager.getInstance().canSelectMore(level)) {
                    ContractSavedData data = ContractSavedData.get(level);
                    data.toggleContract(pkt.contractId, pkt.tier);
                }
            });
            // The message is marked handled right away; the queued work still runs later on the
            // server thread.
            ctx.setPacketHandled(true);
        }
    }

    public record StartGamePacket() {

        public static void encode(StartGamePacket pkt, FriendlyByteBuf buf) {
            // Carries no fields. Only the leading byte is written, and decode consumes it so the
            // buffer ends empty.
            buf.writeByte(3); // packet id
        }

        public static StartGamePacket decode(FriendlyByteBuf buf) {
            buf.readByte(); // consume packet id
            return new StartGamePacket();
        }

        public static void handle(StartGamePacket pkt, java.util.function.Supplier<NetworkEvent.Context> ctxSup) {
            NetworkEvent.Context ctx = ctxSup.get();
            ctx.enqueueWork(() -> {
                ServerPlayer player = ctx.getSender();
                if (player == null) return;

                ServerLevel level = player.m_284548_();
                // Start requests use the same canSelectMore gate as toggles, so a start is ignored
                // whenever a toggle would also be refused.
                if (ContractGameManager.getInstance().canSelectMore(level)) {
                    ContractGameManager.getInstance().startGame(level);
                }
            });
            ctx.setPacketHandled(true);
        }
    }
}
