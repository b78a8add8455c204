/*
 * Transition epicenter callback that holds a TransitionUtils.ViewHolder but returns null for every
 * transition.
 */
package unnamed;

import android.graphics.Rect;
import android.transition.Transition;

final class EpicenterWrapper extends android.transition.Transition.EpicenterCallback
{

	final TransitionUtils.ViewHolder target;

	EpicenterWrapper(TransitionUtils.ViewHolder viewholder)
	{
		target = viewholder;
	}

	@Override
	public Rect onGetEpicenter(Transition transition)
	{
		return null;
	}
}
