/*
 * Wraps a java.net.HttpCookie, which is not Serializable itself, so it can go through Java
 * serialization. Both cookie fields are transient, so writeObject writes the cookie's attributes
 * one at a time, and readObject rebuilds a new HttpCookie from them in the same order. getCookie
 * then returns whichever of the two cookies this instance actually holds.
 */
package com.ixsazo.iot.ch.network.okhttp.cookie;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpCookie;

public class SerializableHttpCookie implements Serializable {
  private static final long serialVersionUID = 6374381323722046732L;

  /**
   * The cookie passed to the constructor. Default serialization skips it, and it stays null on an
   * instance created by readObject.
   */
  private final transient HttpCookie cookie;
  /**
   * Set only by readObject, so a non-null value marks an instance rebuilt from a stream.
   */
  private transient HttpCookie clientCookie;

  public SerializableHttpCookie(HttpCookie cookie) {
    this.cookie = cookie;
  }

  /**
   * 无法反序列化cookie, 需要自己序列化
   */
  private void readObject(ObjectInputStream in)
      throws IOException, ClassNotFoundException {
    // Reads must match writeObject's order and types exactly: name, value, comment, comment URL,
    // domain, max age as long, path, port list, version as int, secure, discard. Any mismatch
    // shifts every later field or throws.
    String name = (String) in.readObject();
    String value = (String) in.readObject();
    clientCookie = new HttpCookie(name, value);
    clientCookie.setComment((String) in.readObject());
    clientCookie.setCommentURL((String) in.readObject());
    clientCookie.setDomain((String) in.readObject());
    clientCookie.setMaxAge(in.readLong());
    clientCookie.setPath((String) in.readObject());
    clientCookie.setPortlist((String) in.readObject());
    clientCookie.setVersion(in.readInt());
    clientCookie.setSecure(in.readBoolean());
    clientCookie.setDiscard(in.readBoolean());
  }

  /**
   * 无法序列化cookie, 需要自己属性提取
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    // Needs the constructor's cookie. On an instance built by readObject, cookie is null.
    out.writeObject(cookie.getName());
    out.writeObject(cookie.getValue());
    out.writeObject(cookie.getComment());
    out.writeObject(cookie.getCommentURL());
    out.writeObject(cookie.getDomain());
    out.writeLong(cookie.getMaxAge());
    out.writeObject(cookie.getPath());
    out.writeObject(cookie.getPortlist());
    out.writeInt(cookie.getVersion());
    out.writeBoolean(cookie.getSecure());
    out.writeBoolean(cookie.getDiscard());
  }

  /**
   * 获取cookie, 反序列化得到的cookie优先
   */
  public HttpCookie getCookie() {
    // The rebuilt cookie wins, because cookie is null after deserialization.
    HttpCookie bestCookie = cookie;
    if (clientCookie != null) {
      bestCookie = clientCookie;
    }
    return bestCookie;
  }
}
