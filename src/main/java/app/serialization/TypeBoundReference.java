/*
 * Declares an abstract reference bound to one Class, set at construction, which getType returns.
 */
package app.serialization;

abstract class TypeBoundReference extends ObjectReference
{
	protected final Class type;

	protected TypeBoundReference(Class type)
	{
		this.type = type;
	}

	public boolean isSameAs(ObjectReference other){
		// Two references match only when both their runtime class and their bound type are
		// identical.
		return other.getClass() == getClass() && other.getType() == type;
	}

	public Class getType() {
		return type;
	}

}
