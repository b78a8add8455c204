/*
 * Runnable that loads the next page of the company's model list into a ModelListFragment2 when
 * pages remain, or turns off pull-to-load once the last page is reached; stopLoad runs in both
 * cases.
 */
package unnamed;

import com.android.orderlier.util.JsonTool;

import java.util.HashMap;

final class PageLoader implements Runnable {

    PageLoader(ModelListFragment2 fragment) {
        owner = fragment;
    }

    @Override
    public final void run() {
        if(owner.pageCount > owner.page)
        {
            // The page is incremented before the request, so currentPage in the query is the page
            // being fetched.
            owner.page++;
            HashMap map = new HashMap();
            map.put("companyId", owner.user.getCompId());
            map.put("sqlType", "sql");
            map.put("sqlKey", "sql_comp_model_list_client");
            String json =  JsonTool.maptojson(map);
            // append the paging object inside the JSON root
            json = json.substring(0, -1 + json.length())+",\"page\":{\"currentPage\":"+owner.page+",\"pageRecordCount\":\"10\"}}";
            map.clear();
            owner.loadModelPage(json, 1);
        } else {
            owner.listView.setPullLoadEnable(false);
        }
        owner.stopLoad();
    }

    final ModelListFragment2 owner;
}
