/*
 * Message class with a single shared default instance zza, which the static block registers with
 * kh1. Each static setter stores a value and sets a presence bit in zzc. F clears zzl's bit and
 * copies the default's value back. The list adders C, D and E replace a list whose G flag is false
 * before adding to it. u dispatches framework operations by index, including lazy creation of the
 * parser.
 */
package com.google.android.gms.internal.ads;

import java.util.ArrayList;

public final class ll1 extends kh1 {
    /**
     * Volatile so that the double-checked creation in u publishes the parser safely across
     * threads.
     */
    private static volatile oi1 zzb;
    private static final ll1 zza = new ll1();
    private il1 zzC;
    private ck1 zzE;
    private wj1 zzG;
    private qk1 zzI;
    private int zzJ;
    private long zzM;
    private kl1 zzN;
    private tk1 zzO;
    /**
     * Presence bits: 1 zzd, 4 zzf, 8 zzg, 0x20 zzi, 0x40 zzl, 0x80 zzm, 0x2000 zzx.
     */
    private int zzc;
    private int zzd;
    private int zze;
    private ak1 zzi;
    private yk1 zzm;
    private boolean zzn;
    private boolean zzu;
    private boolean zzv;
    private el1 zzx;
    private boolean zzy;
    private byte zzQ = 2;
    private String zzf = "";
    private String zzg = "";
    private String zzh = "";
    private sh1 zzj;
    /**
     * Through this chain of initializers, every list field starts out referring to the same ri1.K
     * object.
     */
    private sh1 zzk = zzj = ri1.K;
    private String zzl = "";
    private sh1 zzo = zzk;
    private String zzp = "";
    private qg1 zzw = qg1.H;
    private String zzz = "";
    private sh1 zzA = zzo;
    private sh1 zzB = zzo;
    private sh1 zzD = zzo;
    private String zzF = "";
    private sh1 zzH = zzD;
    private sh1 zzK = zzH;
    private sh1 zzL = zzK;
    private String zzP = "";

    static {
        kh1.m(ll1.class, zza);
    }

    public static void C(ll1 message, ArrayList list) {
        sh1 current = message.zzA;
        // When G is false, the field is replaced by c(size + size) before use. A list of size 5,
        // for example, passes 10.
        if (!((ig1) current).G) {
            int size = current.size();
            message.zzA = current.c(size + size);
        }
        hg1.c(list, message.zzA);
    }

    public static void D(ll1 message, ArrayList list) {
        sh1 current = message.zzB;
        if (!((ig1) current).G) {
            int size = current.size();
            message.zzB = current.c(size + size);
        }
        hg1.c(list, message.zzB);
    }

    public static void E(ll1 message, cl1 item) {
        sh1 current = message.zzj;
        if (!((ig1) current).G) {
            int size = current.size();
            message.zzj = current.c(size + size);
        }
        message.zzj.add(item);
    }

    public static void F(ll1 message) {
        // Clearing bit 0x40 and restoring the default's value together make zzl read as unset.
        message.zzc &= ~0x40;
        message.zzl = zza.zzl;
    }

    public static void G(ll1 message, String value) {
        message.zzc |= 0x40;
        message.zzl = value;
    }

    public static void H(ll1 message, el1 value) {
        message.zzx = value;
        message.zzc |= 0x2000;
    }

    public static void I(ll1 message, ak1 value) {
        message.zzi = value;
        message.zzc |= 0x20;
    }

    public static void J(ll1 message, String value) {
        // Throws NullPointerException for a null value before the bit or the field is touched.
        value.getClass();
        message.zzc |= 8;
        message.zzg = value;
    }

    public static void K(ll1 message, yk1 value) {
        message.zzm = value;
        message.zzc |= 0x80;
    }

    public static void L(ll1 message, String value) {
        value.getClass();
        message.zzc |= 4;
        message.zzf = value;
    }

    public static void M(ll1 message, int i) {
        // Stores one less than the argument, so passing 3 stores 2.
        message.zzd = i - 1;
        message.zzc |= 1;
    }

    public static yj1 y() {
        return (yj1) zza.g();
    }

    public final String A() {
        return zzf;
    }

    public final sh1 B() {
        return zzj;
    }

    // Dispatches the generated-message operations by their index
    @Override
    public final Object u(int i, kh1 other) {
        // Index 0 has no operation.
        if (i == 0) {
            throw null;
        }
        int initialized = 1;
        switch (i - 1) {
            case 0:
                // Starts at 2 and becomes 0 or 1 only once case 1 has run.
                return zzQ;
            case 1:
                // A null argument records 0, and any other argument records 1.
                zzQ = other == null ? (byte) 0 : (byte) initialized;
                return null;
            case 2:
                {
                    // Class and constant entries are matched by position to the field layout that
                    // si1 reads alongside zza.
                    Object[] objects = {"", "", "", "", "", cl1.class, "", "", "", "", "",
                            "", zk1.a, "", xj1.a, "", "", "", "", "", nl1.class, "", "",
                            "", "", "", "", "", rl1.class, "", "", "", "", fk1.class, "",
                            "", gl1.a, "", sk1.class, "", vk1.class, "", "", "", ""};
                    return new si1(zza,
                            "",
                            objects);
                }
            case 3:
                return new ll1();
            case 4:
                return new yj1(zza);
            case 5:
                return zza;
            case 6:
                {
                    // Double-checked locking: the unsynchronized read is the fast path, and the
                    // second read under the lock stops two threads from each creating a parser.
                    oi1 parser = zzb;
                    if (parser == null) {
                        synchronized (ll1.class) {
                            parser = zzb;
                            if (parser == null) {
                                parser = new jh1();
                                zzb = parser;
                            }
                        }
                    }
                    return parser;
                }
            default:
                throw null;
        }
    }

    public final String z() {
        return zzl;
    }
}
