/*
 * Starts a fresh keyword search. It stores the edit box text, or an empty keyword, empties the
 * shown list, sets currentPage to 1, re-enables load-more and requests page 0 in replace mode.
 */
package unnamed;

import android.view.View;

final class SearchClickListener3
  implements View.OnClickListener
{
  final SurveyListFragment fragment;

  SearchClickListener3(SurveyListFragment paramSurveyListFragment)
  {
    this.fragment = paramSurveyListFragment;
  }

  public final void onClick(View view)
  {
    if (this.fragment.keywordEdit.length() > 0)
      this.fragment.keyword = this.fragment.keywordEdit.getText().toString();
    else
      this.fragment.keyword = "";
    if (this.fragment.models != null)
      this.fragment.models.clear();
    if (this.fragment.adapter != null)
      this.fragment.adapter.notifyDataSetChanged();
    this.fragment.currentPage = 1;
    this.fragment.listView.setPullLoadEnable(true);
    this.fragment.loadPage(0);
  }
}
