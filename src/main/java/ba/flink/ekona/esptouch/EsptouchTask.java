package ba.flink.ekona.esptouch;

import android.content.Context;

import ba.flink.ekona.esptouch.demo_activity.EspWifiAdminSimple;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * ESPTouch (v0.3 layout) SmartConfig sender and answer listener, written from the protocol's public description.
 *
 * Wire format. Only the LENGTH of each UDP datagram (its payload bytes, all zero) carries data. Datagrams go to
 * port 7001 of the system property "ekona.esptouch.target" (tests and runs: 127.0.0.1), default multicast
 * 234.N.N.N with N = 1..100 cycling per datagram, about one every 8 ms, from and to the phone's UDP port 18266.
 * One cycle, repeated until the end: guide code 515, 514, 513, 512 (62 times, ~2 s), then the datum code (whole,
 * repeated to at least 500 datagrams, ~4 s).
 * Datum code: the bytes D[0..n-1], n = 9 + len(password) + len(ssid) (at most 105):
 *   D0 = n; D1 = len(password); D2 = CRC8(ssid octets); D3 = CRC8(the 6 BSSID octets, all 0 when unknown);
 *   D4 = XOR of all other D[i]; D5..D8 = phone IPv4, most significant first; then the password (UTF-8), then the
 *   SSID octets. CRC8 is Dallas/Maxim: init 0, reflected polynomial 0x8C, no final xor.
 * Each D[i] is sent as 3 datagrams, with c = CRC8(D[i], i):
 *   ((c >> 4) << 4 | D[i] >> 4) + 40,   0x100 + i + 40,   ((c & 15) << 4 | D[i] & 15) + 40
 * so data lengths lie in 40..295 and index lengths in 296..423.
 * Answer: the device sends to UDP port 18266 of the phone's IPv4 one datagram of 11 bytes: n, its 6-byte MAC, its IPv4.
 */
public class EsptouchTask implements IEsptouchTask {

    private final byte[] mSsid, mBssid = new byte[6], mPassword;
    private final Context mContext;
    private IEsptouchListener mListener;

    /**
     * @param apSsid the SSID, one char per octet (as EspWifiAdminSimple.getWifiConnectedSsidAscii gives it)
     */
    public EsptouchTask(String apSsid, String apBssid, String apPassword, Context context) {
        mSsid = apSsid.getBytes(StandardCharsets.ISO_8859_1);
        mPassword = apPassword.getBytes(StandardCharsets.UTF_8);
        String[] bssid = apBssid == null ? null : apBssid.split(":");
        for (int i = 0; bssid != null && i < 6; i++) mBssid[i] = (byte) Integer.parseInt(bssid[i], 16);
        mContext = context;
    }

    @Override
    public void setEsptouchListener(IEsptouchListener esptouchListener) {
        mListener = esptouchListener;
    }

    @Override
    public List<IEsptouchResult> executeForResults(int expectTaskResultCount) {
        List<IEsptouchResult> results = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        String target = System.getProperty("ekona.esptouch.target");
        long end = System.currentTimeMillis() + Long.getLong("ekona.esptouch.timeout", 60000);
        try (DatagramSocket socket = new DatagramSocket(18266)) {
            socket.setSoTimeout(8);
            int[] cycle = cycle(phoneIp(target));
            for (int i = 0; results.size() < expectTaskResultCount && System.currentTimeMillis() < end && !Thread.currentThread().isInterrupted(); i++) {
                String to = target != null ? target : "234." + (i % 100 + 1) + "." + (i % 100 + 1) + "." + (i % 100 + 1);
                socket.send(new DatagramPacket(new byte[cycle[i % cycle.length]], cycle[i % cycle.length], InetAddress.getByName(to), 7001));
                DatagramPacket answer = new DatagramPacket(new byte[64], 64);
                try {
                    socket.receive(answer);
                } catch (SocketTimeoutException e) {
                    continue;
                }
                byte[] a = answer.getData();
                StringBuilder mac = new StringBuilder();
                for (int k = 1; k < 7; k++) mac.append(String.format("%02x", a[k]));
                if (answer.getLength() != 11 || (a[0] & 0xff) != 9 + mPassword.length + mSsid.length || !seen.add(mac.toString())) continue;
                IEsptouchResult result = new Result(mac.toString(), InetAddress.getByAddress(Arrays.copyOfRange(a, 7, 11)));
                results.add(result);
                if (mListener != null) mListener.onEsptouchResultAdded(result);
            }
        } catch (IOException ignored) {
            // port 18266 taken or the network gone: ends as a failed attempt
        }
        if (results.isEmpty()) results.add(new Result(null, null));
        return results;
    }

    /**
     * the phone's Wi-Fi IPv4, or else the local address the target is reached from
     */
    private byte[] phoneIp(String target) throws IOException {
        int ip = new EspWifiAdminSimple(mContext).getConnectionInfo().getIpAddress();
        if (ip != 0) return new byte[]{(byte) ip, (byte) (ip >> 8), (byte) (ip >> 16), (byte) (ip >> 24)};
        try (DatagramSocket probe = new DatagramSocket()) {
            probe.connect(InetAddress.getByName(target != null ? target : "234.1.1.1"), 7001);
            return probe.getLocalAddress().getAddress();
        }
    }

    private int[] cycle(byte[] ip) {
        ByteArrayOutputStream d = new ByteArrayOutputStream();
        d.write(9 + mPassword.length + mSsid.length);
        d.write(mPassword.length);
        d.write(crc8(mSsid));
        d.write(crc8(mBssid));
        d.write(0);
        d.write(ip, 0, 4);
        d.write(mPassword, 0, mPassword.length);
        d.write(mSsid, 0, mSsid.length);
        byte[] data = d.toByteArray();
        for (int i = 0; i < data.length; i++) if (i != 4) data[4] ^= data[i];
        int[] datum = new int[3 * data.length];
        for (int i = 0; i < data.length; i++) {
            int v = data[i] & 0xff, c = crc8(new byte[]{data[i], (byte) i});
            datum[3 * i] = ((c >> 4) << 4 | v >> 4) + 40;
            datum[3 * i + 1] = 0x100 + i + 40;
            datum[3 * i + 2] = ((c & 15) << 4 | v & 15) + 40;
        }
        int guide = 248, count = 248 + datum.length * ((500 + datum.length - 1) / datum.length);
        int[] cycle = new int[count];
        for (int i = 0; i < count; i++) cycle[i] = i < guide ? 515 - i % 4 : datum[(i - guide) % datum.length];
        return cycle;
    }

    private static int crc8(byte[] bytes) {
        int crc = 0;
        for (byte b : bytes) {
            crc ^= b & 0xff;
            for (int k = 0; k < 8; k++) crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0x8C : crc >>> 1;
        }
        return crc;
    }

    private static class Result implements IEsptouchResult {
        private final String mBssid;
        private final InetAddress mInetAddress;

        Result(String bssid, InetAddress inetAddress) {
            mBssid = bssid;
            mInetAddress = inetAddress;
        }

        @Override
        public String getBssid() {
            return mBssid;
        }

        @Override
        public InetAddress getInetAddress() {
            return mInetAddress;
        }
    }
}
