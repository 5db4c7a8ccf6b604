/*
 * Shows the user's favourites as a list. Once the host activity is ready, it loads a banner ad and
 * reads each row of the db.Fav() cursor into mainlist and items. It then gives mainlist to
 * LazyAdapter2 and shows or hides an empty-state image depending on whether any row came back.
 * Tapping a row swaps in PoemFav_Fragment with the tapped position and pushes that change on the
 * back stack. MainActivity.chk is set to 1 here and to 2 on a tap.
 */
package com.brivobex.naturalwallpaper;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("NewApi")
public class Fav_Fragment extends Fragment {
    ArrayList<String> items;
    LazyAdapter2 adapter;
    TempDatabaseAdapter db;
    /**
     * Backing data for the list adapter; each map holds the cursor's column 0 under both KEY_TITLE
     * and KEY_ADD.
     */
    ArrayList<HashMap<String, String>> mainlist = new ArrayList<HashMap<String, String>>();
    private ListView mainListView ; 
	private ArrayAdapter<String> listAdapter ;
	// Our ListView
    ListView list;
	private ImageView imagefav;
	
	
    static final String KEY_ADD = "Name";
    static final String KEY_TITLE = "title";
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fav_fragment, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
    	
    	// Look up the AdView as a resource and load a request.
    	    AdView mAdView = (AdView) getActivity().findViewById(R.id.adView);
    	    AdRequest adRequest = new AdRequest.Builder().build();
    	    mAdView.loadAd(adRequest);
        
    	    MainActivity.chk = 1;
    	    setTitle("Favourite List");
        
	        mainListView = (ListView) getActivity().findViewById(R.id.list);
	       
	       

	        imagefav = (ImageView) getActivity().findViewById(R.id.imageView3);
     	
	        db = new TempDatabaseAdapter(getActivity());
		       
			    // Open failures are only logged, and db.Fav() below still runs afterwards.
			    try {
			    	db.open();
			    } catch (SQLException sqle) {
			    	Log.e("TEMP", "PROBLEM WITH OPEN DATABASE", sqle);
			    }
			    catch (IOException sqle) {
			  	  Log.e("TEMP", "PROBLEM WITH OPEN DATABASE", sqle);
			       }


		    	Cursor c = db.Fav();
			    items = new ArrayList<String>();
		    	// items was just created, so clearing it changes nothing; clearing mainlist
		    	// matters because the field keeps rows from an earlier call on this instance,
		    	// which would otherwise be listed twice.
		    	items.clear();
		    	mainlist.clear();
		    	  // moveToFirst returns false on an empty cursor, so no rows are added and items
		    	  // stays empty.
		    	  if (c.moveToFirst()) {
		    		    do {
		    		    	
		    		    	
		    		    	HashMap<String, String> map = new HashMap<String, String>();
		    		    	
		    		    	// Adding each row to HashMap key/value pair
		    		    		map.put(KEY_TITLE, c.getString(0));
		    		    		map.put(KEY_ADD, c.getString(0));
		    		    		items.add(c.getString(0));
		    		    	
		    		    	mainlist.add(map);
		    		    	

		    		     } while (c.moveToNext());
		    		  }

		    	  // The cursor and database are closed before the adapter is built, which works
		    	  // because the adapter reads only mainlist.
		    	  c.close();
		    	  db.close();
		
		     
		    	   // This local list and adapter shadow the fields of the same names, which stay
		    	   // unset.
		    	   ListView list = (ListView) getActivity().findViewById(R.id.list);
		    		         LazyAdapter2 adapter = new LazyAdapter2(getActivity(), mainlist);
		    		      list.setAdapter(adapter);
		    		   // For example, two favourite rows give a size of 2 and hide imagefav, while
		    		   // zero rows show the toast and the image.
		    		   if(items.size()>0){
		    			   
		    			   imagefav.setVisibility(View.GONE);
		    		   }else{
		    			   Toast.makeText(getActivity(), "Sorry no favourite image you have  ...", Toast.LENGTH_SHORT).show();  
		    			   imagefav.setVisibility(View.VISIBLE);
		    		   }

		    		   // Listview Item Click Listener
		    		   list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							
							@Override
							public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
								MainActivity.chk = 2;
								Fragment newFragment = new PoemFav_Fragment();
								Bundle args = new Bundle();
								
								// Only the row index is passed, not the row's text, and it follows
								// the order in which db.Fav() returned the rows here.
								args.putInt("Position", position);
								newFragment.setArguments(args);
						
							    FragmentManager fragmentManager = getFragmentManager();
						    	fragmentManager.beginTransaction()
						    			
										
					                    .replace(R.id.frame_container, newFragment, null)
					                    .addToBackStack(null)
					                    .commit();
							}
		                });
		
        
		    	  
    }
    /**
     * Reaches the action bar through getActivity(), so it only works while the fragment is
     * attached.
     */
    public void setTitle(CharSequence title) {
        getActivity().getActionBar().setTitle(title);
    }
    
}
