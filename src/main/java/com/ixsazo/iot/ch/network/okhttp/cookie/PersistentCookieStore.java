/*
 * Implements java.net.CookieStore over a private SharedPreferences file, holding two in-memory
 * lists, keys and cookies, whose positions must stay aligned. The constructor loads every stored
 * entry, skipping ones that fail to decode or have expired; add, remove and removeAll then change
 * memory and preferences together. Cookies become Base64 text of Java serialization through the
 * SerializableHttpCookie wrapper in encode and decode. Every public method is synchronized on the
 * store.
 */
package com.ixsazo.iot.ch.network.okhttp.cookie;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A cookie store kept in shared preferences, so the server's session cookies outlive the process.
 * Each cookie is saved as its SerializableHttpCookie form, under host + "|" + name.
 */
public class PersistentCookieStore implements CookieStore {
    private static final String PREFS = "CookiePrefsFile";
    private final SharedPreferences prefs;
    /**
     * keys.get(i) is always the preference key of cookies.get(i); each change adds or removes at
     * the same position in both lists.
     */
    private final List<HttpCookie> cookies = new ArrayList<>();
    private final List<String> keys = new ArrayList<>();

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            HttpCookie cookie = decode((String) entry.getValue());
            if (cookie != null && !cookie.hasExpired()) {
                keys.add(entry.getKey());
                cookies.add(cookie);
            }
        }
    }

    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        // Example: a cookie named JSESSIONID with no domain, from a URI whose host is h, gets key
        // h|JSESSIONID, so a later cookie with that name and host replaces it.
        String key = (cookie.getDomain() != null ? cookie.getDomain() : uri.getHost()) + "|" + cookie.getName();
        // Removing the old entry first keeps at most one cookie per key.
        int index = keys.indexOf(key);
        if (index >= 0) {
            keys.remove(index);
            cookies.remove(index);
        }
        // An expired cookie is how a server deletes one, so the stored copy is removed and nothing
        // is added.
        if (cookie.hasExpired()) {
            prefs.edit().remove(key).apply();
            return;
        }
        // Filling in the domain lets get() match it with domainMatches and getURIs build a URI
        // from it.
        if (cookie.getDomain() == null) {
            cookie.setDomain(uri.getHost());
        }
        keys.add(key);
        cookies.add(cookie);
        // apply() writes to disk asynchronously; the lists are already updated, so reads see the
        // change at once.
        prefs.edit().putString(key, encode(cookie)).apply();
    }

    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        List<HttpCookie> result = new ArrayList<>();
        for (HttpCookie cookie : cookies) {
            // Expired cookies are filtered out when read but stay in the lists until replaced or
            // removed.
            if (!cookie.hasExpired() && HttpCookie.domainMatches(cookie.getDomain(), uri.getHost())) {
                result.add(cookie);
            }
        }
        return result;
    }

    @Override
    public synchronized List<HttpCookie> getCookies() {
        // Returns a copy, so callers cannot change the store's own list.
        return new ArrayList<>(cookies);
    }

    @Override
    public synchronized List<URI> getURIs() {
        List<URI> uris = new ArrayList<>();
        for (HttpCookie cookie : cookies) {
            // One URI per cookie, so two cookies on one domain give the same URI twice.
            uris.add(URI.create("http://" + cookie.getDomain()));
        }
        return uris;
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        // indexOf relies on HttpCookie.equals, which compares name, domain and path; the uri
        // argument is not used.
        int index = cookies.indexOf(cookie);
        if (index < 0) {
            return false;
        }
        // keys.remove returns the removed key, which is also the preference entry to delete.
        prefs.edit().remove(keys.remove(index)).apply();
        cookies.remove(index);
        return true;
    }

    @Override
    public synchronized boolean removeAll() {
        prefs.edit().clear().apply();
        keys.clear();
        cookies.clear();
        return true;
    }

    private static String encode(HttpCookie cookie) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // The wrapper is needed because HttpCookie itself is not Serializable.
            out.writeObject(new SerializableHttpCookie(cookie));
            out.close();
            // NO_WRAP keeps the text on one line; decode reads it with the same flag.
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            return null;
        }
    }

    private static HttpCookie decode(String text) {
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            return ((SerializableHttpCookie) in.readObject()).getCookie();
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            return null;
        }
    }
}
