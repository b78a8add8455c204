/*
 * Click handler for a picture's delete control: unless AppUtils.isFastClick reports a repeat tap,
 * it asks the fragment to confirm deleting the picture at its stored position in the adapter's
 * picture list.
 */
package unnamed;

import android.view.View;

final class DeletePictureClickListener
    implements android.view.View.OnClickListener
{

    public final void onClick(View view)
    {
        if(AppUtils.isFastClick())
        {
            return;
        } else
        {
            holder.fragment.confirmDeletePicture(position, holder.pictures);
            return;
        }
    }

    final private int position;
    final SignInFragment.PictureGridAdapter holder;


    DeletePictureClickListener(SignInFragment.PictureGridAdapter picturegridadapter, int i)
    {
        holder = picturegridadapter;
        position = i;
    }
}
