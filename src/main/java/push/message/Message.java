package push.message;

import com.google.firebase.messaging.I_2;

public final class Message {

  /**
   * Built with no payload set, so its payload is null.
   */
  private static final Message DEFAULT_INSTANCE = new Builder().build();

  private final MessageEvent payload;

  /**
   * Creates a new builder.
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  Message(MessageEvent payload) {
    this.payload = payload;
  }

  public MessageEvent getPayload() {
      return payload;
  }

  public byte[] toByteArray() {
    return I_2.a(this);
  }

  public static final class Builder {

    private MessageEvent payload;

    Builder() {
      // A Message built without setPayload carries a null payload.
      payload = null;
    }

    public Message build() {
      return new Message(payload);
    }

    /**
     * Setting the payload again replaces the earlier value. Passing null is accepted.
     */
    public Builder setPayload(MessageEvent arg) {
      payload = arg;
      return this;
    }
  }
}
