/*
 * Shows a paged list of videos fetched from a SOAP service and lets the user filter it by
 * category, title, intensity, duration, sort order and trainers. Each do* method builds a
 * SoapObject and starts a SoapData with its own request code; onSoapResponse hands the response to
 * a Handler, whose switch on that code fills a spinner, the trainer list or mList and the
 * RecyclerView. Filter fields such as CategoryId, Intensity_id and trainerIDForSending are shared
 * state: spinner selections and the trainer dialog set them, and doGetVideoList reads them on
 * every request. A search or a trainer confirmation clears mList and resets page to 0, while
 * scrolling to the bottom increments page and appends the next page.
 */
package com.miribex.fitness.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.miribex.fitness.R;
import com.miribex.fitness.adapter.CustomSpinnerLightAdapter;
import com.miribex.fitness.adapter.CustomSpinnerLightAdapterForTrainer;
import com.miribex.fitness.adapter.VideosAdapter;
import com.miribex.fitness.https.Constants;
import com.miribex.fitness.https.SoapData;
import com.miribex.fitness.https.SoapListener;
import com.miribex.fitness.model.PlaylistItem;
import com.miribex.fitness.model.TrainerItem;
import com.miribex.fitness.utils.Utils;
import com.miribex.fitness.utils.UtilsNew;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

public class VideosFragmentNew extends Fragment implements SoapListener, View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Serves both as the SOAP namespace of every request and as the prefix of its SOAP action,
     * which is NAMESPACE followed by the method name.
     */
    private static final String NAMESPACE = "http://www.vendor-service.example/";

    private Context mContext;
    private View mView;
    private RecyclerView rv1;
    private LinearLayoutManager mLayoutManager;
    /**
     * Holds every video row loaded since the last clear, across pages. Only the search button and
     * the trainer dialog's OK button empty it, and each video response wraps all of it in a new
     * adapter.
     */
    private List<PlaylistItem> mList = new ArrayList<>();
    /**
     * Cleared and refilled on each trainer response, and handed to the TrainerVideoAdapter as its
     * backing list.
     */
    private List<TrainerItem> mListTrain = new ArrayList<>();
    private VideosAdapter mAdapter;
    /**
     * The category response writes each row's Value into mList1 and its Text into mList3, both
     * with "ALL" in front, so index i names the same row in both lists; onItemSelected reads the
     * category from mList3.
     */
    private ArrayList<String> mList1;
    private ArrayList<String> mList2;
    private ArrayList<String> mList3;
    private ArrayList<String> mList4;
    /**
     * Paired spinner lists: mList4/mList5 hold intensity texts and mList7/mList8 hold duration
     * texts. mList4sort holds the sort texts shown and mList5sort the values sent.
     * mList7sort/mList8sort hold trainer names and mList9sort their ids.
     */
    private ArrayList<String> mList5,mList7, mList8, mList7sort, mList8sort, mList9sort, mList4sort, mList5sort;
    private Spinner sp1, intesity_spinner, dur_spinner, sortby_spinner, trainer_spinner;
    private TextView textalert, intesity_text,sele_train_text, dur_text, sort_text;
    private EditText title;
    private Button search_btn;
    /**
     * Hold the fields of the row being parsed. They are not reset between rows, so a row lacking
     * one of these properties reuses the previous row's value.
     */
    private String ID, Title, URL, NURL,Thumbnail;
    /**
     * Overwritten with msg.obj at the start of every handleMessage call.
     */
    SoapObject soapResponse;
    private String IDValue, TextValue, IDValueTrainer, TextValueTrainer, IDValueVideoSort, TextValueVideoSort;
    /**
     * CategoryId and sortByValueID stay null until their spinner reports a selection; Intensity_id
     * and Duration_id become "" after every intensity and duration response.
     */
    private String CategoryId, titles, Intensity_id, IntensityValue, Duration_id, DurationValue, authors, sortByValueID;
    private String video_ids, Query;
    Button adv_src_btn;
    LinearLayout ll_new_layout;
    AlertDialog alertDialog;
    TrainerVideoAdapter tAdapter;
    private Button buttonOk;
    RecyclerView rv_trainers;
    NestedScrollView idNestedSV;
    ProgressBar idPBLoading;
    /**
     * Comma-separated trainer ids from the dialog; for example, checked ids 3 and 7 give "3, 7".
     * It stays null until OK is first pressed.
     */
    private String trainerIDForSending;


    ProgressDialog progressBar;
    private boolean loading = true;
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * Starts at 0, grows by one each time the scroll view reaches its bottom, and returns to 0 on
     * a new search or trainer confirmation.
     */
    int page = 0;
    /**
     * Not added to the request; the video case of the handler only compares it with page.
     */
    int limit = 25;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is taken here, before onCreateView, so that initViews can build the
        // ProgressDialog and the list layout with it.
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView must be set before initViews, because every findViewById there goes through it.
        mView = inflater.inflate(R.layout.fragment_video_new, container, false);
        initViews();
        Toast.makeText(mContext, "0 new", Toast.LENGTH_SHORT).show();
        return mView;
    }

    /**
     * Wires all views and listeners and starts the first category and video requests. The order
     * matters: rv1 and title must be looked up before doGetVideoList, because getData uses both.
     */
    private void initViews() {

        progressBar = new ProgressDialog(mContext);
        // The dialog cannot be cancelled, so it stays until a video response or onSoapError
        // dismisses it.
        progressBar.setCancelable(false);
        progressBar.setMessage("Please Wait ...");
        progressBar.show();
        sort_text = mView.findViewById(R.id.sort_text);
        sele_train_text = mView.findViewById(R.id.sele_train_text);
        sortby_spinner = mView.findViewById(R.id.sortby_spinner);
        trainer_spinner = mView.findViewById(R.id.trainer_spinner);
        ll_new_layout = mView.findViewById(R.id.ll_new_layout);
        adv_src_btn = mView.findViewById(R.id.adv_src_btn);
        adv_src_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Opening the panel requests the sort, trainer, intensity and duration lists again
                // each time; closing only hides it. Each new intensity and duration response
                // resets both of those filters to "".
                if (ll_new_layout.getVisibility() == View.GONE) {

                    doGetVideoSortByList();
                    doGetTrainersForVideoList();
                    doGetIntensityAndDuration();
                    ll_new_layout.setVisibility(View.VISIBLE);
                } else {
                    ll_new_layout.setVisibility(View.GONE);
                }
            }
        });
        sp1 = mView.findViewById(R.id.search);
        textalert = mView.findViewById(R.id.textalert);
        intesity_text = mView.findViewById(R.id.intesity_text);
        intesity_spinner = mView.findViewById(R.id.intesity_spinner);
        dur_text = mView.findViewById(R.id.dur_text);
        dur_spinner = mView.findViewById(R.id.dur_spinner);
        title = mView.findViewById(R.id.title);

        search_btn = mView.findViewById(R.id.search_bt);
        search_btn.setOnClickListener(this);
        sp1.setOnItemSelectedListener(this);

        // Categories are requested once per view creation; the response fills sp1 in the handler.
        doGetCategoryList();

        mList2 = null;
        mList2 = new ArrayList<String>();

        mList2.add(0, "ALL Videos");
        mList2.add(1, "ALL Videos");
        mList2.add(2, "CUSTOM QUERY ...");

        mLayoutManager = new LinearLayoutManager(mContext);

        rv1 = mView.findViewById(R.id.recyclerView1);
        // Both rv1 and its layout manager are in place before the first request, so the handler
        // can set an adapter on rv1 as soon as videos arrive.
        rv1.setLayoutManager(mLayoutManager);
        intesity_spinner.setOnItemSelectedListener(this);
        dur_spinner.setOnItemSelectedListener(this);
        sortby_spinner.setOnItemSelectedListener(this);

        // Loads page 0 with the filters as they stand: only the typed title is known yet, and the
        // other filter fields are still null.
        doGetVideoList(page, limit);

        idNestedSV = mView.findViewById(R.id.idNestedSV);

        // adding on scroll change listener method for our nested scroll view.
        idNestedSV.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // on scroll change we are checking when users scroll as bottom.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // in this method we are incrementing page number
                    // and loading the next page.
                    page++;
                    doGetVideoList(page, limit);
                }
            }
        });


        // Builds the trainer dialog, looks up rv_trainers and requests the trainers; the 19740
        // response then attaches its adapter to rv_trainers. buttonOk gets its click listener only
        // when a trainer row is bound, so OK does nothing until at least one row has been shown.
        sele_train_text.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                final ViewGroup contentParent = view.findViewById(android.R.id.content);
                final View dialogView = LayoutInflater.from(view.getContext()).inflate(R.layout.customview, contentParent, false);
                builder.setView(dialogView);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                rv_trainers = dialogView.findViewById(R.id.rv_trainers);
                rv_trainers.setLayoutManager(layoutManager);
                // This request also builds a new TrainerVideoAdapter, so the checked trainers
                // start empty each time the dialog opens.
                doGetTrainersForVideoList();
                buttonOk = dialogView.findViewById(R.id.buttonOk);
                alertDialog = builder.create();
                alertDialog.show();

            }
        });

    }

    /**
     * Sends the current filter fields and the page number; limit is not sent. The result returns
     * as request code 19505, and the handler appends its rows to mList.
     */
    private void doGetVideoList(int page, int limit) {
        // Refreshes titles from the EditText so the request carries the text as typed at this
        // moment.
        getData();

        String url = UtilsNew.getPreferenceString(mContext, "url", "") + Constants.BASE_URL;
        String fun = "GetVideoList";
        SoapObject soapObject = new SoapObject(NAMESPACE, fun);

        soapObject.addProperty("sortByValue", sortByValueID);
        soapObject.addProperty("title", titles);
        soapObject.addProperty("Intensity", Intensity_id);
        soapObject.addProperty("Duration", Duration_id);
        soapObject.addProperty("trainerList", trainerIDForSending);
        // Reads the shared filter fields as they stand now; any that no spinner or dialog has set
        // are still null.
        soapObject.addProperty("category", CategoryId);

        soapObject.addProperty("VideoTileCategory", "1");
        soapObject.addProperty("PageNo", page);

        // The listener and request code go to SoapData; the code comes back in onSoapResponse and
        // chooses the handler case.
        SoapData soap_data = new SoapData(NAMESPACE + fun, fun, NAMESPACE, url, soapObject, this,
                19505);
        System.out.println("SoapPArams:" + soapObject);
        soap_data.start();
    }

    /**
     * Called before every video request; it copies the title field's current text into titles,
     * which doGetVideoList sends.
     */
    private void getData() {
        rv1.setItemAnimator(new DefaultItemAnimator());


        titles = title.getText().toString();

    }

    private void doGetCategoryList() {
        String url = UtilsNew.getPreferenceString(mContext, "url", "") + Constants.BASE_URL;
        // Sends the stored UserId, asking for an empty string as the default; the response arrives
        // as 19506.
        String userId = UtilsNew.getPreferenceString(mContext, "UserId", "");
        String fun = "GetCategoryListforVideoByTitle";
        SoapObject soapObject = new SoapObject(NAMESPACE, fun);
        soapObject.addProperty("UserId", userId);
        soapObject.addProperty("VideoTileCategory", "1");
        SoapData soap_data = new SoapData(NAMESPACE + fun, fun, NAMESPACE, url, soapObject, this,
                19506);
        soap_data.start();
        System.out.println("print:" + soapObject);

    }

    /**
     * Sends no properties; the single response carries both intensities and durations and arrives
     * as 19730.
     */
    private void doGetIntensityAndDuration() {
        String url = UtilsNew.getPreferenceString(mContext, "url", "") + Constants.BASE_URL;
        String fun = "GetIntensitynDuration";
        SoapObject soapObject = new SoapObject(NAMESPACE, fun);
        SoapData soap_data = new SoapData(NAMESPACE + fun, fun, NAMESPACE, url, soapObject, this,
                19730);
        soap_data.start();
    }

    /**
     * Sends no properties; the response arrives as 19739 and fills sortby_spinner.
     */
    private void doGetVideoSortByList() {
        String url = UtilsNew.getPreferenceString(mContext, "url", "") + Constants.BASE_URL;
        String fun = "GetVideoSortByList";
        SoapObject soapObject = new SoapObject(NAMESPACE, fun);
        SoapData soap_data = new SoapData(NAMESPACE + fun, fun, NAMESPACE, url, soapObject, this,
                19739);
        soap_data.start();
    }

    /**
     * The response arrives as 19740 and fills both trainer_spinner and, once the dialog exists,
     * rv_trainers.
     */
    private void doGetTrainersForVideoList() {
        String url = UtilsNew.getPreferenceString(mContext, "url", "") + Constants.BASE_URL;
        String fun = "GetTrainersForVideoList";
        SoapObject soapObject = new SoapObject(NAMESPACE, fun);
        soapObject.addProperty("VideoTileCategory", "1");
        SoapData soap_data = new SoapData(NAMESPACE + fun, fun, NAMESPACE, url, soapObject, this,
                19740);
        soap_data.start();
    }

    @Override
    public void onSoapResponse(SoapObject soapResponse, int id) {
        Log.e("SoapResponse", "SoapResponse" + soapResponse);
        // The response travels in the message with its request code, so each case reads its own
        // response even when several arrive before the handler runs.
        handler.sendMessage(handler.obtainMessage(id, soapResponse));
        System.out.println("SoapPArams:" + soapResponse);
    }

    @Override
    public void onSoapError(final String error) {
        Log.e("SoapError", "SoapError" + error);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (error.equals("No data found")) {
                    Utils.show_Toast(mContext, "" + error);
                } else {
                    Utils.getAlertDialog(mContext, "" + error, new Handler()).show();
                }
            }
        });
        progressBar.dismiss();
    }


    /**
     * The no-argument Handler binds to the Looper of the thread that creates it, which here is the
     * fragment's construction thread. Every response is processed there in the order it was sent.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            soapResponse = (SoapObject) msg.obj;

            switch (msg.what) {
                // Dismisses the progress dialog first, so it closes even when the parsing below
                // fails. If there is no DocumentElement, nothing is added and the list and adapter
                // stay as they were.
                case 19505:  //Videos
                    try {
                        progressBar.dismiss();
                        SoapObject anyType2 = (SoapObject) soapResponse.getProperty("diffgram");

                        Log.e("messagediff", "" + anyType2.toString());
                        if (anyType2.hasProperty("DocumentElement")) {

                            SoapObject table = (SoapObject) anyType2.getProperty("DocumentElement");
                            Log.e("message", "" + table.toString());

                            for (int i = 0; i < table.getPropertyCount(); i++) {

                                SoapObject row = (SoapObject) table.getProperty(i);
                                if (row.hasProperty("ID")) {
                                    ID = row.getPropertyAsString("ID");
                                }
                                if (row.hasProperty("Title")) {
                                    Title = row.getPropertyAsString("Title");
                                }
                                if (row.hasProperty("URL")) {
                                    URL = row.getPropertyAsString("URL");
                                }
                                if (row.hasProperty("NURL")) {
                                    NURL = row.getPropertyAsString("NURL");
                                }

                                if (row.hasProperty("Thumbnail")) {
                                    Thumbnail = row.getPropertyAsString("Thumbnail");
                                }

                                // Appends rather than replaces, so pages accumulate until a search
                                // or a trainer confirmation clears mList.
                                mList.add(new PlaylistItem(ID, Title, URL, NURL, Thumbnail));

                                System.out.println("COUNT::" + table.getPropertyCount());


                            }
                            // With limit 25, this is page 26 or later. This page's rows are
                            // already in mList, but the return skips rebuilding the adapter, so
                            // they are not shown until a later rebuild.
                            if (page > limit) {
                                Toast.makeText(mContext, "That's all the data..", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            rv1.setVisibility(View.VISIBLE);
                            textalert.setVisibility(View.GONE);
                            System.out.println("COUNTMLIST::" + mList.size());

                            // Built over the whole of mList, so after page 2 it holds the rows of
                            // pages 0, 1 and 2.
                            mAdapter = new VideosAdapter(mContext,
                                    VideosFragmentNew.this, mList);
                            mAdapter.notifyDataSetChanged();
                            rv1.setAdapter(mAdapter);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // The lookups have no hasProperty checks. Any exception is caught and printed, and
                // sp1 keeps its previous adapter.
                case 19506:  //Categories
                    try {
                        SoapObject anyType = (SoapObject) soapResponse.getProperty("diffgram");
                        Log.e("message", "" + anyType.toString());
                        SoapObject table = (SoapObject) anyType.getProperty("DocumentElement");
                        Log.e("message", "" + table.toString());
                        mList1 = null;
                        mList1 = new ArrayList<String>();
                        mList3 = null;
                        mList3 = new ArrayList<String>();

                        mList1.add(0, "ALL");
                        mList3.add(0, "ALL");

                        // Each row adds one entry to both lists, so they stay the same length and
                        // aligned.
                        for (int i = 0; i < table.getPropertyCount(); i++) {

                            SoapObject row = (SoapObject) table.getProperty(i);
                            if (row.hasProperty("Value")) {
                                IDValue = row.getPropertyAsString("Value");
                            }
                            if (row.hasProperty("Text")) {
                                TextValue = row.getPropertyAsString("Text");
                            }

                            // A row missing Value or Text repeats the previous row's value,
                            // because IDValue and TextValue are fields that persist between rows.
                            mList1.add(IDValue);
                            mList3.add(TextValue);
                        }

                        mList1.add(0, "ALL");
                        mList3.add(0, "ALL");

                        CustomSpinnerLightAdapter adapter = new CustomSpinnerLightAdapter(mContext,
                                0, mList1, mList3);
                        sp1.setAdapter(adapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;


                // Splits one table into two spinners by text: a row whose text contains "minutes",
                // such as "30 minutes", goes to the duration lists, and every other row goes to
                // the intensity lists. Only texts are stored, so a selection sends the text, not
                // the row's value.
                case 19730:  //Intensities & Duration
                    try {
                        SoapObject anyType1 = (SoapObject) soapResponse.getProperty("diffgram");
                        Log.e("message", "" + anyType1.toString());
                        // If dsIntensityDuration is missing, table stays null and the toString
                        // below throws. The catch then leaves both spinners as they were.
                        SoapObject table = null;
                        if (anyType1.hasProperty("dsIntensityDuration")) {
                            table = (SoapObject) anyType1.getProperty("dsIntensityDuration");
                            Log.e("message", "" + table.toString());
                        }
                        Log.e("message", "" + table.toString());
                        mList4 = null;
                        mList4 = new ArrayList<String>();
                        mList5 = null;
                        mList5 = new ArrayList<String>();
                        mList7 = null;
                        mList7 = new ArrayList<String>();
                        mList8 = null;
                        mList8 = new ArrayList<String>();

                        mList4.add(0, "Select Intensity");
                        mList5.add(0, "Select Intensity");
                        mList7.add(0, "Select Duration");
                        mList8.add(0, "Select Duration");
                        for (int j = 0; j < table.getPropertyCount(); j++) {
                            SoapObject row = (SoapObject) table.getProperty(j);
                            IDValue = row.getPropertyAsString("value");
                            TextValue = row.getPropertyAsString("text");

                            if (TextValue.contains("minutes")) {
                                mList7.add(TextValue);
                                mList8.add(TextValue);
                            } else {
                                mList4.add(TextValue);
                                mList5.add(TextValue);
                            }
                            System.out.println("PRINTTT: " + mList5);
                        }

                        CustomSpinnerLightAdapter adapter1 = new CustomSpinnerLightAdapter(mContext,
                                0, mList4, mList5);
                        intesity_spinner.setAdapter(adapter1);


                        CustomSpinnerLightAdapter adapter2 = new CustomSpinnerLightAdapter(mContext,
                                0, mList7, mList8);
                        dur_spinner.setAdapter(adapter2);
                        // These are reset after each response, until onItemSelected takes a row
                        // of the new spinners.
                        Intensity_id = "";
                        Duration_id = "";
                        System.out.println("jdkfksw" + Intensity_id + Duration_id);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Reads DocumentElement first and replaces it with dtSortBy when that is present.
                // There is no placeholder row, so row 0 is a real sort option and its value is
                // sent once it is selected.
                case 19739:

                    try {
                        SoapObject anyType1 = (SoapObject) soapResponse.getProperty("diffgram");
                        Log.e("message", "" + anyType1.toString());
                        SoapObject table = (SoapObject) anyType1.getProperty("DocumentElement");
                        Log.e("message", "" + anyType1.toString());
                        if (anyType1.hasProperty("dtSortBy")) {
                            table = (SoapObject) anyType1.getProperty("dtSortBy");
                            Log.e("message", "" + table.toString());
                        }
                        mList4sort = null;
                        mList4sort = new ArrayList<String>();
                        mList5sort = null;
                        mList5sort = new ArrayList<String>();

                        for (int j = 0; j < table.getPropertyCount(); j++) {
                            SoapObject row = (SoapObject) table.getProperty(j);
                            IDValueVideoSort = row.getPropertyAsString("value");
                            TextValueVideoSort = row.getPropertyAsString("text");

                            // The text goes to mList4sort for display and the value to mList5sort
                            // for sending, at the same index.
                            mList4sort.add(TextValueVideoSort);
                            mList5sort.add(IDValueVideoSort);
                            System.out.println("PRINTTTSORT: " + mList5sort);
                        }

                        CustomSpinnerLightAdapter adapter1 = new CustomSpinnerLightAdapter(mContext,
                                0, mList4sort, mList5sort);
                        sortby_spinner.setAdapter(adapter1);
                        System.out.println("jdkfksw::--" + mList4sort + mList5sort);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

                // Rebuilds the trainer spinner and the dialog list from the same rows. mList7sort
                // and mList8sort begin with "Selected Trainer", but mList9sort does not, so the
                // name at index i+1 matches the id at index i.
                case 19740:

                    try {
                        SoapObject anyType1 = (SoapObject) soapResponse.getProperty("diffgram");
                        Log.e("message", "" + anyType1.toString());
                        SoapObject table = (SoapObject) anyType1.getProperty("DocumentElement");
                        Log.e("message", "" + anyType1.toString());
                        if (anyType1.hasProperty("dtTrainers")) {
                            table = (SoapObject) anyType1.getProperty("dtTrainers");
                            Log.e("message", "" + table.toString());
                        }
                        mList7sort = null;
                        mList7sort = new ArrayList<String>();
                        mList8sort = null;
                        mList8sort = new ArrayList<String>();
                        mList9sort = null;
                        mList9sort = new ArrayList<String>();
                        mList7sort.add(0, "Selected Trainer");
                        mList8sort.add(0, "Selected Trainer");
                        // Clears the list in place because the adapter built below uses the same
                        // list object.
                        mListTrain.clear();
                        for (int j = 0; j < table.getPropertyCount(); j++) {
                            SoapObject row = (SoapObject) table.getProperty(j);
                            IDValueTrainer = row.getPropertyAsString("value");
                            TextValueTrainer = row.getPropertyAsString("text");

                            mList7sort.add(TextValueTrainer);
                            mList8sort.add(TextValueTrainer);
                            mList9sort.add(IDValueTrainer);
                            System.out.println("PRINTTT: TRAINER " + mList9sort);

                            mListTrain.add(new TrainerItem(IDValueTrainer, TextValueTrainer));

                        }
                        // A new adapter means a new, empty avc, so checks made in an earlier
                        // dialog do not carry over once the trainers reload.
                        tAdapter = new TrainerVideoAdapter(mContext,
                                VideosFragmentNew.this, mListTrain);
                        tAdapter.notifyDataSetChanged();
                        // rv_trainers exists only once the trainer dialog has opened.
                        if (rv_trainers != null) {
                            rv_trainers.setAdapter(tAdapter);
                        }

                        CustomSpinnerLightAdapterForTrainer adapter1 = new CustomSpinnerLightAdapterForTrainer(mContext,
                                0, mList7sort, mList8sort);
                        trainer_spinner.setAdapter(adapter1);
                        System.out.println("jdkfksw::--: " + mList7sort + mList8sort);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    };


    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        switch (adapterView.getId()) {
            case R.id.search:
                // Takes the entry from mList3, the Text list, not from mList1.
                CategoryId = mList3.get((int) id);
                break;

            case R.id.sortby_spinner:
                // The sort list has no placeholder, so any row, including row 0, sends its value.
                sortByValueID = mList5sort.get((int) id);
                break;

            case R.id.intesity_spinner:
                // Row 0 is "Select Intensity", which sends no filter.
                Intensity_id = id == 0 ? "" : mList5.get((int) id);
                break;

            case R.id.dur_spinner:
                // Row 0 is "Select Duration", which sends no filter.
                Duration_id = id == 0 ? "" : mList8.get((int) id);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_bt:
                progressBar.show();
                getData();

                try {

                    // mList is emptied before the request so the new response fills an empty list.
                    // A new search starts again at page 0.
                    mList.clear();
                    page = 0;
                    doGetVideoList(page, limit);


                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    /**
     * Posts the Runnable only while the fragment is attached; once getActivity() returns null, the
     * error message is dropped and nothing runs.
     */
    private void runOnUiThread(Runnable runnable) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(runnable);
        }
    }


    /**
     * An inner, non-static class, so it can reach the fragment's buttonOk, alertDialog,
     * progressBar, page and trainerIDForSending. avc holds the ids of the checked trainers for the
     * current dialog.
     */
    public class TrainerVideoAdapter extends RecyclerView.Adapter<TrainerVideoAdapter.ViewHolder> {


        String VideoID_ = "", VideoURL_ = "";

        private Context mContext;
        private Fragment mFrag;


        /**
         * Shadows the fragment's video list; it refers to the list passed in, which is mListTrain.
         * The fragment's list is reached as VideosFragmentNew.this.mList.
         */
        private List<TrainerItem> mList;

        ArrayList<String> avc = new ArrayList<String>();
        String current_date = "";


        public TrainerVideoAdapter(Context context, Fragment frag, List<TrainerItem> list) {
            mContext = context;
            mFrag = frag;
            mList = list;

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trainer_video_inflate, parent, false);
            return new ViewHolder(view);
        }

        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // Shows the trainer name; the checkbox state below comes from whether the trainer's id
            // is in avc, not from any state the view kept.
            String movie = mList.get(position).getTextValueTrainer();
            holder.text1.setText(movie);

            // A recycled row drops the listener of the row it showed before, then shows its own tick.
            holder.cb.setOnCheckedChangeListener(null);
            holder.cb.setChecked(avc.contains(((TrainerItem) mList.get(position)).getIDValueTrainer()));
            holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                    // Checking adds the row's id to avc and unchecking removes its first
                    // occurrence. The id is looked up through the position captured when the row
                    // was bound.
                    if (holder.cb.isChecked()) {

                        avc.add(((TrainerItem) mList.get(position)).getIDValueTrainer());
                        System.out.println("CGRH:" + avc);
                    } else {
                        avc.remove((((TrainerItem) mList.get(position)).getIDValueTrainer()));
                        System.out.println("CGRH:" + avc);

                    }
                }
            });

            // Every bind sets this listener again and the last one wins; all of them do the same
            // thing.
            buttonOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    alertDialog.dismiss();

                    // List.toString gives "[3, 7]", and stripping the brackets leaves "3, 7". An
                    // empty avc gives "".
                    trainerIDForSending = avc.toString();

                    trainerIDForSending = trainerIDForSending.replace("[", "");
                    trainerIDForSending = trainerIDForSending.replace("]", "");

                    // Shows the progress dialog before the request; the 19505 response or
                    // onSoapError closes it again.
                    progressBar.show();
                    getData();

                    // The video list is emptied so the filtered results replace the old ones,
                    // starting again at page 0.
                    VideosFragmentNew.this.mList.clear();
                    page = 0;
                    doGetVideoList(page, limit);
                }
            });


        }

        @Override
        public int getItemCount() {
            // Follows the size of the shared trainer list, so it changes when the 19740 case
            // refills mListTrain.
            return mList.size();
        }

        /**
         * Appends to the same list object the fragment passed in, then redraws every row.
         */
        public void add(List<TrainerItem> list) {
            mList.addAll(list);
            notifyDataSetChanged();
        }


        /**
         * Caches the name TextView and the checkbox of one trainer row, so rebinding does not look
         * them up again.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            public TextView text1;
            public CheckBox cb;


            public ViewHolder(View itemView) {
                super(itemView);
                text1 = itemView.findViewById(R.id.text1);
                cb = itemView.findViewById(R.id.cb);

            }
        }
    }


}
