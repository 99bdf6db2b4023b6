/*
 * Serializable grouping of CBean entries under one list per capital-letter field, A through Z with
 * no W or X field, plus the nested CBean type holding three strings and an int code. Each letter
 * has its own getter and setter storing the list reference unchanged, so lookups by letter go
 * through the matching getter, and a letter whose list was never set returns null. Nothing here
 * sorts, merges or checks that an entry belongs under its letter.
 */
package com.ixsazo.iot.ch.bean;

import java.io.Serializable;
import java.util.List;

public class CountryCodeBean implements Serializable {
    /**
     * The fields are independent lists; the same CBean may appear in more than one of them, since
     * nothing checks for duplicates.
     */
    private List<CBean> A;
    private List<CBean> B;
    private List<CBean> C;
    private List<CBean> D;
    private List<CBean> E;
    private List<CBean> F;
    private List<CBean> G;
    private List<CBean> H;
    private List<CBean> I;
    private List<CBean> J;
    private List<CBean> K;
    private List<CBean> L;
    private List<CBean> M;
    private List<CBean> N;
    private List<CBean> O;
    private List<CBean> P;
    private List<CBean> Q;
    private List<CBean> R;
    private List<CBean> S;
    private List<CBean> T;
    private List<CBean> U;
    private List<CBean> V;
    /**
     * V is followed directly by Y, so entries for W or X have no field to go into.
     */
    private List<CBean> Y;
    private List<CBean> Z;

    public List<CBean> getA() {
        return A;
    }

    public List<CBean> getB() {
        return B;
    }

    public List<CBean> getC() {
        return C;
    }

    public List<CBean> getD() {
        return D;
    }

    public List<CBean> getE() {
        return E;
    }

    public List<CBean> getF() {
        return F;
    }

    public List<CBean> getG() {
        return G;
    }

    public List<CBean> getH() {
        return H;
    }

    public List<CBean> getI() {
        return I;
    }

    public List<CBean> getJ() {
        return J;
    }

    public List<CBean> getK() {
        return K;
    }

    public List<CBean> getL() {
        return L;
    }

    public List<CBean> getM() {
        return M;
    }

    public List<CBean> getN() {
        return N;
    }

    public List<CBean> getO() {
        return O;
    }

    public List<CBean> getP() {
        return P;
    }

    public List<CBean> getQ() {
        return Q;
    }

    public List<CBean> getR() {
        return R;
    }

    public List<CBean> getS() {
        return S;
    }

    public List<CBean> getT() {
        return T;
    }

    public List<CBean> getU() {
        return U;
    }

    public List<CBean> getV() {
        return V;
    }

    public List<CBean> getY() {
        return Y;
    }

    public List<CBean> getZ() {
        return Z;
    }

    /**
     * Setter parameters are lowercase while the fields are uppercase, which is why these
     * assignments need no this prefix.
     */
    public void setA(List<CBean> a) {
        A = a;
    }

    public void setB(List<CBean> b) {
        B = b;
    }

    public void setC(List<CBean> c) {
        C = c;
    }

    public void setD(List<CBean> d) {
        D = d;
    }

    public void setE(List<CBean> e) {
        E = e;
    }

    public void setF(List<CBean> f) {
        F = f;
    }

    public void setG(List<CBean> g) {
        G = g;
    }

    public void setH(List<CBean> h) {
        H = h;
    }

    public void setI(List<CBean> i) {
        I = i;
    }

    public void setJ(List<CBean> j) {
        J = j;
    }

    public void setK(List<CBean> k) {
        K = k;
    }

    public void setL(List<CBean> l) {
        L = l;
    }

    public void setM(List<CBean> m) {
        M = m;
    }

    public void setN(List<CBean> n) {
        N = n;
    }

    public void setO(List<CBean> o) {
        O = o;
    }

    public void setP(List<CBean> p) {
        P = p;
    }

    public void setQ(List<CBean> q) {
        Q = q;
    }

    public void setR(List<CBean> r) {
        R = r;
    }

    public void setS(List<CBean> s) {
        S = s;
    }

    public void setT(List<CBean> t) {
        T = t;
    }

    public void setU(List<CBean> u) {
        U = u;
    }

    public void setV(List<CBean> v) {
        V = v;
    }

    public void setY(List<CBean> y) {
        Y = y;
    }

    /**
     * Like every letter setter, replaces the whole list; it does not append to an existing one.
     */
    public void setZ(List<CBean> z) {
        Z = z;
    }

    /**
     * Static nested class, so it can be created without a CountryCodeBean instance and serialized
     * on its own.
     */
    public static class CBean implements Serializable {
        /**
         * cnKey, enKey and shKey are three independent strings; none is derived from another or
         * from codeKey.
         */
        private String cnKey;
        /**
         * An int, so any code with leading zeros or non-digit characters cannot be stored; an
         * unset entry reads as 0.
         */
        private int codeKey;
        private String enKey;
        private String shKey;

        public String getCnKey() {
            return cnKey;
        }

        public int getCodeKey() {
            return codeKey;
        }

        public String getEnKey() {
            return enKey;
        }

        public String getShKey() {
            return shKey;
        }

        public void setCnKey(String cnKey) {
            this.cnKey = cnKey;
        }

        public void setCodeKey(int codeKey) {
            this.codeKey = codeKey;
        }

        public void setEnKey(String enKey) {
            this.enKey = enKey;
        }

        public void setShKey(String shKey) {
            this.shKey = shKey;
        }
    }
}
