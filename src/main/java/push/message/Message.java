/*
 * Holds a MessagingClientEvent payload in an immutable wrapper that is built through a Builder.
 * toByteArray passes the whole instance to ProtoEncoderDoNotUse.encode.
 */
package push.message;

import com.google.firebase.messaging.ProtoEncoderDoNotUse;
import com.google.firebase.messaging.reporting.MessagingClientEvent;

public final class Message {

  /**
   * The Builder constructor starts payload as null, so this instance carries a null payload.
   */
  private static final Message DEFAULT_INSTANCE = new Builder().build();

  private final MessagingClientEvent payload;

  /**
   * Creates a new builder.
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  Message(MessagingClientEvent payload) {
    this.payload = payload;
  }

  public MessagingClientEvent getPayload() {
      return payload;
  }

  public byte[] toByteArray() {
    return ProtoEncoderDoNotUse.encode(this);
  }

  public static final class Builder {

    private MessagingClientEvent payload;

    Builder() {
      payload = null;
    }

    public Message build() {
      return new Message(payload);
    }

    public Builder setPayload(MessagingClientEvent arg) {
      payload = arg;
      return this;
    }
  }
}
