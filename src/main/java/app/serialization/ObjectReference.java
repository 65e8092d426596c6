/*
 * Declares an abstract serializable base whose subclasses create ObjectIdKey values for objects,
 * resolve ids, and return references for a given value or type. acceptsProperty and usesIdentity
 * both return false unless a subclass overrides them. ObjectIdKey combines a type, an optional
 * scope and a non-null key, and it computes its hash once, when it is constructed.
 */
package app.serialization;

import java.io.Serializable;

public abstract class ObjectReference implements Serializable
{
	public boolean acceptsProperty(String propertyName, Object propertyKey)
	{
		return false;
	}

	public boolean usesIdentity()
	{
		return false;
	}

	public abstract ObjectIdKey createKey(Object paramObject);

	public abstract Object resolveId(Object paramObject);

	public abstract ObjectReference forValue(Object paramObject);

	public abstract ObjectReference withType(Class paramClass);

	public abstract Class getType();

	public abstract boolean isSameAs(ObjectReference other);

	public static final class ObjectIdKey implements Serializable {
		public final Class type;

		public final Class scope;

		public final Object key;

		private final int hash;

		public ObjectIdKey(Class t, Class scope, Object key) {
			if (key == null) {
				throw new IllegalArgumentException("Can not construct IdKey for null key");
			}
			type = t;
			this.scope = scope;
			this.key = key;

			// The hash is fixed here as the key's hash plus the type name's hash, XORed with the
			// scope name's hash when a scope is given; a null type throws NullPointerException at
			// this point.
			int h = key.hashCode() + type.getName().hashCode();
			if (scope != null) {
				h ^= scope.getName().hashCode();
			}
			hash = h;
		}

		@Override
		public boolean equals(Object o) {
			if (o == this) {
				return true;
			}
			if (o == null) {
				return false;
			}
			if (o.getClass() != ObjectIdKey.class) {
				return false;
			}
			ObjectIdKey other = (ObjectIdKey) o;
			// Keys are compared with equals, while type and scope are compared by identity, so two
			// null scopes match each other but a null scope never matches a non-null one.
			return ((other.key.equals(key))
					&& (other.type == type) && (other.scope == scope));
		}

		@Override
		public int hashCode() {
			return hash;
		}

		@Override
		public String toString() {
			Object key = this.key;
			String type = (this.type == null) ? "NONE" : this.type.getName();
			Class scope = this.scope;
			return String.format("[ObjectId: key=%s, type=%s, scope=%s]", key,
					type, (scope == null) ? "NONE" : scope.getName());
		}
	}
}
