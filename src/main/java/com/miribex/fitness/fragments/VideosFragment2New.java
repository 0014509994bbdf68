/*
 * Shows a paged list of videos fetched over SOAP, with filters for category, intensity, duration,
 * sort order, trainers and title. The chosen filter values are kept in fields and sent with each
 * GetVideoList request. Each request method builds a SoapObject and starts a SoapData tagged with
 * a numeric calling code. onSoapResponse forwards the result to the handler, which switches on
 * that code to refill lists and spinner adapters. Videos accumulate in mList across pages:
 * reaching the bottom of the scroll view requests the next page, while a search or a trainer
 * confirmation clears mList and restarts at page 0.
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

/**
 * Serves as its own SoapListener for all five request types, as the click listener for the search
 * button, and as the selection listener for four spinners: category (sp1), sort, intensity and
 * duration.
 */
public class VideosFragment2New extends Fragment implements SoapListener, View.OnClickListener, AdapterView.OnItemSelectedListener {

    private View mView;
    private Context mContext;
    private RecyclerView rv1;
    RecyclerView rv_trainers;
    ProgressBar idPBLoading;

    /**
     * Spinner data, rebuilt whenever its lookup response arrives. mList1 and mList3 hold the
     * category Value and Text columns. mList4 and mList5 both hold intensity texts, and mList7 and
     * mList8 both hold duration texts.
     */
    private ArrayList<String> mList1, mList4, mList7;
    private ArrayList<String> mList3, mList5, mList8;
    /**
     * mList4sort and mList5sort hold the sort texts and values at matching indices. mList7sort and
     * mList8sort hold trainer names, and mList9sort holds trainer ids.
     */
    private ArrayList<String> mList4sort, mList7sort;
    private ArrayList<String> mList5sort, mList8sort;
    private ArrayList<String> mList9sort;

    /**
     * mList grows with every loaded page, and each new VideosAdapter is built over this same list
     * object. mListTrain is cleared and refilled on each trainer response and is shared with
     * TrainerVideoAdapter.
     */
    private List<PlaylistItem> mList = new ArrayList<>();
    private List<TrainerItem> mListTrain = new ArrayList<>();

    private VideosAdapter mAdapter;
    TrainerVideoAdapter tAdapter;

    ProgressDialog progressBar;
    Button adv_src_btn;
    LinearLayout ll_new_layout;

    private ArrayList<String> mList2;
    private LinearLayoutManager mLayoutManager;

    private Spinner sp1, intesity_spinner, dur_spinner, sortby_spinner, trainer_spinner;
    private TextView intesity_text, dur_text, sort_text, sele_train_text;
    private EditText title;
    private Button search_btn, buttonOk;
    /**
     * Filter values copied into every GetVideoList request; each stays null until a selection, a
     * lookup response or the trainer OK button sets it.
     */
    private String CategoryId, DurationValue, IntensityValue;
    private String ID, Title, URL, NURL, Thumbnail, Query;
    private String titles, Intensity_id, Duration_id, trainerIDForSending, sortByValueID;
    private String authors, video_ids;
    /**
     * Per-row scratch values shared between parses. A category row that lacks Value or Text keeps
     * whatever string was last stored here.
     */
    private String IDValue, IDValueVideoSort, IDValueTrainer;
    private String TextValue, TextValueVideoSort, TextValueTrainer;
    private TextView textalert;
    SoapObject soapResponse;
    AlertDialog alertDialog;
    NestedScrollView idNestedSV;
    private boolean loading = true;
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * page starts at 0 and rises by one each time the scroll view reaches its bottom. limit is
     * never added to the request; it is only compared with page when a page arrives.
     */
    int page = 0, limit = 25;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity context is cached once and then used for the dialogs, preference reads and
        // adapters.
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_video_new, container, false);
        // Runs on every view creation, so a recreated view sends the category and first-page
        // requests again and shows a new progress dialog.
        initViews();
        return mView;
    }

    private void initViews() {

        // The dialog cannot be cancelled by the user. It stays up until the 19505 branch or
        // onSoapError dismisses it.
        progressBar = new ProgressDialog(mContext);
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
                // Each opening of the panel sends the sort, trainer and intensity/duration lookups
                // again. The last of these resets Intensity_id and Duration_id to "" when it
                // returns.
                if (ll_new_layout.getVisibility() == View.GONE) {
                    doGetVideoSortByList();
                    doGetTrainersForVideoList();
                    doGetIntensityAndDuration();
                    ll_new_layout.setVisibility(View.VISIBLE);
                }
                else {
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

        // The category request can be sent before rv1 exists, because its response only touches
        // sp1.
        doGetCategoryList();

        mList2 = null;
        mList2 = new ArrayList<>();
        mList2.add(0, "ALL Videos");
        mList2.add(1, "ALL Videos");
        mList2.add(2, "CUSTOM QUERY ...");

        mLayoutManager = new LinearLayoutManager(mContext);
        rv1 = mView.findViewById(R.id.recyclerView1);
        // rv1 needs a layout manager before the first page's adapter is attached in the handler.
        rv1.setLayoutManager(mLayoutManager);

        intesity_spinner.setOnItemSelectedListener(this);
        dur_spinner.setOnItemSelectedListener(this);
        sortby_spinner.setOnItemSelectedListener(this);

        // The first page goes out with only the title read. The other filter fields are still
        // null, since no spinner has been filled yet.
        doGetVideoList(page, limit);
        idNestedSV = mView.findViewById(R.id.idNestedSV);

        // Load the next page once the scroll view reaches its bottom
        idNestedSV.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The test needs exact equality at the bottom edge. For example, with a 3000 px
                // child inside a 1000 px view, only scrollY 2000 loads another page.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    page++;
                    doGetVideoList(page, limit);
                }
            }
        });

        sele_train_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a new dialog. rv_trainers and buttonOk then point at the newest
                // dialog's list and button.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                ViewGroup viewGroup = view.findViewById(android.R.id.content);
                View dialogView = LayoutInflater.from(view.getContext()).inflate(R.layout.customview, viewGroup, false);
                builder.setView(dialogView);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                rv_trainers = dialogView.findViewById(R.id.rv_trainers);
                rv_trainers.setLayoutManager(layoutManager);
                doGetTrainersForVideoList();
                // No listener is set on buttonOk here. TrainerVideoAdapter sets one whenever it
                // binds a row, so OK only acts after at least one trainer row has been shown.
                buttonOk = dialogView.findViewById(R.id.buttonOk);
                alertDialog = builder.create();
                alertDialog.show();
            }
        });
    }

    /**
     * Builds GetVideoList from the current filter fields. Only page goes into the request as PageNo.
     */
    private void doGetVideoList(int page, int limit) {
        // getData runs before any property is added, so the request always carries the title as
        // currently typed.
        getData();
        // The endpoint is the stored "url" preference followed by Constants.BASE_URL. Every
        // request method builds it the same way.
        String url = UtilsNew.getPreferenceString(mContext, "url", "") + Constants.BASE_URL;
        SoapObject soapObject = new SoapObject("http://ws.vendor.example/", "GetVideoList");
        soapObject.addProperty("sortByValue", sortByValueID);
        soapObject.addProperty("title", titles);
        soapObject.addProperty("Intensity", Intensity_id);
        soapObject.addProperty("Duration", Duration_id);
        soapObject.addProperty("trainerList", trainerIDForSending);
        soapObject.addProperty("category", CategoryId);
        soapObject.addProperty("VideoTileCategory", "3");
        soapObject.addProperty("PageNo", page);

        // Calling code 19505 routes the reply to the matching handler branch. An error reply goes
        // to onSoapError instead.
        SoapData request = new SoapData("http://ws.vendor.example/GetVideoList", "GetVideoList", "http://ws.vendor.example/", url, soapObject, this, 19505);
        System.out.println("SoapPArams:" + soapObject);
        request.start();
    }

    private void getData() {

        // A fresh DefaultItemAnimator is installed on rv1 on every call, alongside the title read.
        rv1.setItemAnimator(new DefaultItemAnimator());
        titles = title.getText().toString();

    }

    private void doGetCategoryList() {


        String url = UtilsNew.getPreferenceString(mContext, "url", "") + Constants.BASE_URL;
        // Only the category lookup sends the stored UserId. Its code 19506 fills sp1.
        String UserId = UtilsNew.getPreferenceString(mContext, "UserId", "");
        SoapObject soapObject = new SoapObject("http://ws.vendor.example/", "GetCategoryListforVideoByTitle");
        soapObject.addProperty("UserId", UserId);
        soapObject.addProperty("VideoTileCategory", "3");
        SoapData request = new SoapData("http://ws.vendor.example/GetCategoryListforVideoByTitle", "GetCategoryListforVideoByTitle", "http://ws.vendor.example/", url, soapObject, this, 19506);
        request.start();
        System.out.println("print:" + soapObject);
    }

    private void doGetIntensityAndDuration() {
        String url = UtilsNew.getPreferenceString(mContext, "url", "") + Constants.BASE_URL;
        // Sent with no properties. Code 19730 splits the reply rows into intensity and duration
        // lists.
        SoapObject soapObject = new SoapObject("http://ws.vendor.example/", "GetIntensitynDuration");
        SoapData request = new SoapData("http://ws.vendor.example/GetIntensitynDuration", "GetIntensitynDuration", "http://ws.vendor.example/", url, soapObject, this, 19730);
        request.start();
    }

    private void doGetVideoSortByList() {
        String url = UtilsNew.getPreferenceString(mContext, "url", "") + Constants.BASE_URL;
        SoapObject soapObject = new SoapObject("http://ws.vendor.example/", "GetVideoSortByList");
        // Code 19739 fills the sort spinner from the reply.
        SoapData request = new SoapData("http://ws.vendor.example/GetVideoSortByList", "GetVideoSortByList", "http://ws.vendor.example/", url, soapObject, this, 19739);
        request.start();
    }

    private void doGetTrainersForVideoList() {
        String url = UtilsNew.getPreferenceString(mContext, "url", "") + Constants.BASE_URL;
        SoapObject soapObject = new SoapObject("http://ws.vendor.example/", "GetTrainersForVideoList");
        soapObject.addProperty("VideoTileCategory", "3");
        // Code 19740 fills the trainer spinner and, when a dialog has assigned rv_trainers, the
        // dialog list.
        SoapData request = new SoapData("http://ws.vendor.example/GetTrainersForVideoList", "GetTrainersForVideoList", "http://ws.vendor.example/", url, soapObject, this, 19740);
        request.start();
    }

    /**
     * Parses nothing itself. All view and list work for a reply happens in the handler branch
     * chosen by callingCode.
     */
    @Override
    public void onSoapResponse(SoapObject response, int callingCode) {
        Log.e("SoapResponse", "SoapResponse" + response);
        // The response travels in the message, so each branch reads its own one.
        handler.sendMessage(handler.obtainMessage(callingCode, response));
        System.out.println("SoapPArams:" + response);
    }

    /**
     * "No data found" is shown as a toast and any other error as a dialog. Both are dropped when
     * the fragment has no activity. The progress dialog is dismissed in every case, which is how a
     * failed load ends the wait.
     */
    @Override
    public void onSoapError(String soapError) {
        Log.e("SoapError", "SoapError" + soapError);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (soapError.equals("No data found")) {
                    Utils.show_Toast(mContext, "" + soapError);
                } else {
                    Utils.getAlertDialog(mContext, "" + soapError, new Handler()).show();
                }
            }
        });
        progressBar.dismiss();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // id is used as a list index, so each lookup relies on the adapter's item id equalling the
        // row position.
        switch (parent.getId()) {

            case R.id.search:
                // CategoryId comes from mList3, the Text column. Rows 0 and 1 both hold "ALL", so
                // choosing either sends "ALL".
                CategoryId = mList3.get((int) id);
                break;

            case R.id.sortby_spinner:
                // The sort lists have no placeholder row, so row 0 is already the first option
                // from the server.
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
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onClick(View v) {
        // A search starts again at page 0.
        switch (v.getId()) {
            case R.id.search_bt:
                    // The dialog is shown again for the wait. mList is cleared before the request,
                    // so the reply replaces the list instead of appending to it.
                    progressBar.show();
                    getData();
                    mList.clear();
                    page = 0;
                    try {
                        doGetVideoList(page, limit);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                break;
        }
    }

    /**
     * Runs the runnable on the activity's UI thread only while the fragment is attached; otherwise
     * it is silently dropped.
     */
    private void runOnUiThread(Runnable runnable) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(runnable);
        }
    }


    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The reply is stored in the shared soapResponse field before dispatch. Codes with no
            // matching case are ignored. Each branch catches Exception, so a malformed reply ends
            // that branch with a stack trace instead of a crash.
            soapResponse = (SoapObject) msg.obj;

            switch (msg.what) {
                case 19505:
                    try {
                        // The dialog is dismissed before parsing, so it closes even if the parsing
                        // below throws.
                        progressBar.dismiss();
                        SoapObject rootObj_diffgram = (SoapObject) soapResponse.getProperty("diffgram");
                        Log.e("messagediff", "" + rootObj_diffgram.toString());

                        // Without DocumentElement no rows are added, and the list and adapter stay
                        // as they were.
                        if (rootObj_diffgram.hasProperty("DocumentElement")) {

                            SoapObject rootObj2 = (SoapObject) rootObj_diffgram.getProperty("DocumentElement");
                            Log.e("message", "" + rootObj2.toString());

                            for (int i = 0; i < rootObj2.getPropertyCount(); i++) {
                                SoapObject row = (SoapObject) rootObj2.getProperty(i);

                                // ID, Title, URL, NURL and Thumbnail are fields that are not
                                // reset per row. A row that lacks a property reuses the value from
                                // the previous row, or from the previous response.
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

                                // Rows are appended, so page 1's rows follow page 0's in mList.
                                mList.add(new PlaylistItem(ID, Title, URL, NURL, Thumbnail));
                                System.out.println("COUNT::" + rootObj2.getPropertyCount());
                            }

                            // With limit 25 this is true from page 26 onward. The rows have
                            // already been appended by then, but the adapter is not rebuilt and a
                            // toast is shown instead.
                            if (page > limit) {
                                Toast.makeText(mContext, "That's all the data..", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            rv1.setVisibility(View.VISIBLE);
                            textalert.setVisibility(View.GONE);
                            System.out.println("COUNTMLIST::" + mList.size());
                            // A new adapter over the whole accumulated list is built and attached
                            // for every page received.
                            mAdapter = new VideosAdapter(mContext, VideosFragment2New.this, mList);
                            mAdapter.notifyDataSetChanged();
                            rv1.setAdapter(mAdapter);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 19506:
                    try {

                        SoapObject rootObj_diffgram = (SoapObject) soapResponse.getProperty("diffgram");
                        Log.e("message", "" + rootObj_diffgram.toString());
                        SoapObject rootObj2 = (SoapObject) rootObj_diffgram.getProperty("DocumentElement");
                        Log.e("message", "" + rootObj2.toString());

                        // Both lists are replaced, so values and texts from an earlier reply never
                        // mix with the new ones.
                        mList1 = null;
                        mList1 = new ArrayList<>();

                        mList3 = null;
                        mList3 = new ArrayList<>();

                        mList1.add(0, "ALL");
                        mList3.add(0, "ALL");

                        for (int i = 0; i < rootObj2.getPropertyCount(); i++) {
                            SoapObject row = (SoapObject) rootObj2.getProperty(i);

                            if (row.hasProperty("Value")) {
                                IDValue = row.getPropertyAsString("Value");
                            }
                            if (row.hasProperty("Text")) {
                                TextValue = row.getPropertyAsString("Text");
                            }

                            // Value and text are added at the same index, keeping mList1 and
                            // mList3 aligned.
                            mList1.add(IDValue);
                            mList3.add(TextValue);

                        }

                        // These second inserts at index 0 put another "ALL" in front. Each list
                        // therefore begins with two "ALL" rows, and the first server entry sits at
                        // index 2.
                        mList1.add(0, "ALL");
                        mList3.add(0, "ALL");
                        CustomSpinnerLightAdapter cba = new CustomSpinnerLightAdapter(mContext, 0, mList1, mList3);
                        sp1.setAdapter(cba);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 19730:
                    try {
                        SoapObject rootObj_diffgram = (SoapObject) soapResponse.getProperty("diffgram");
                        Log.e("message", "" + rootObj_diffgram.toString());
                        SoapObject rootObj2 = null;
                        // If dsIntensityDuration is absent, rootObj2 stays null and the next
                        // toString throws. The catch then ends the branch before the lists are
                        // touched, leaving both spinners unchanged.
                        if (rootObj_diffgram.hasProperty("dsIntensityDuration")) {
                            rootObj2 = (SoapObject) rootObj_diffgram.getProperty("dsIntensityDuration");
                            Log.e("message", "" + rootObj2.toString());
                        }
                        Log.e("message", "" + rootObj2.toString());

                        mList4 = null;
                        mList4 = new ArrayList<>();

                        mList5 = null;
                        mList5 = new ArrayList<>();

                        mList7 = null;
                        mList7 = new ArrayList<>();

                        mList8 = null;
                        mList8 = new ArrayList<>();

                        // Row 0 of each pair is the placeholder that the id == 0 checks in
                        // onItemSelected skip.
                        mList4.add(0, "Select Intensity");
                        mList5.add(0, "Select Intensity");

                        mList7.add(0, "Select Duration");
                        mList8.add(0, "Select Duration");

                        for (int i = 0; i < rootObj2.getPropertyCount(); i++) {
                            SoapObject row = (SoapObject) rootObj2.getProperty(i);

                            IDValue = row.getPropertyAsString("value");
                            TextValue = row.getPropertyAsString("text");

                            // Rows are split by their text alone: any text containing "minutes"
                            // goes to the duration lists and all others to intensity. For example,
                            // "30 minutes" becomes a duration row. Because both lists of each pair
                            // hold texts, the ids chosen in onItemSelected are those texts.
                            if (TextValue.contains("minutes")) {
                                mList7.add(TextValue);
                                mList8.add(TextValue);
                            } else {
                                mList4.add(TextValue);
                                mList5.add(TextValue);
                            }
                            System.out.println("PRINTTT: " + mList5);
                        }

                        CustomSpinnerLightAdapter cba = new CustomSpinnerLightAdapter(mContext, 0, mList4, mList5);
                        intesity_spinner.setAdapter(cba);

                        CustomSpinnerLightAdapter cba2 = new CustomSpinnerLightAdapter(mContext, 0, mList7, mList8);
                        dur_spinner.setAdapter(cba2);

                        // Both ids go back to "" each time the lists load, until a row is chosen.
                        // Before this response arrives they are still null when GetVideoList sends
                        // them.
                        Intensity_id = "";
                        Duration_id = "";
                        System.out.println("jdkfksw" + Intensity_id + Duration_id);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 19739:
                    try {
                        SoapObject rootObj_diffgram = (SoapObject) soapResponse.getProperty("diffgram");
                        Log.e("message", "" + rootObj_diffgram.toString());
                        // rootObj2 starts as DocumentElement and is replaced by dtSortBy when the
                        // diffgram has it. Rows are then read from whichever of the two it holds.
                        SoapObject rootObj2 = (SoapObject) rootObj_diffgram.getProperty("DocumentElement");
                        Log.e("message", "" + rootObj_diffgram.toString());

                        if (rootObj_diffgram.hasProperty("dtSortBy")) {
                            rootObj2 = (SoapObject) rootObj_diffgram.getProperty("dtSortBy");
                            Log.e("message", "" + rootObj2.toString());
                        }

                        mList4sort = null;
                        mList4sort = new ArrayList<>();

                        mList5sort = null;
                        mList5sort = new ArrayList<>();

                        for (int i = 0; i < rootObj2.getPropertyCount(); i++) {
                            SoapObject row = (SoapObject) rootObj2.getProperty(i);

                            IDValueVideoSort = row.getPropertyAsString("value");
                            TextValueVideoSort = row.getPropertyAsString("text");

                            mList4sort.add(TextValueVideoSort);
                            // Text and value share an index, so the selected row in sortby_spinner
                            // maps directly to its value in mList5sort.
                            mList5sort.add(IDValueVideoSort);
                            System.out.println("PRINTTTSORT: " + mList5sort);
                        }

                        CustomSpinnerLightAdapter cba = new CustomSpinnerLightAdapter(mContext, 0, mList4sort, mList5sort);
                        sortby_spinner.setAdapter(cba);
                        System.out.println("jdkfksw::--" + mList4sort + mList5sort);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 19740:
                    try {
                        SoapObject rootObj_diffgram = (SoapObject) soapResponse.getProperty("diffgram");
                        Log.e("message", "" + rootObj_diffgram.toString());
                        SoapObject rootObj2 = (SoapObject) rootObj_diffgram.getProperty("DocumentElement");
                        Log.e("message", "" + rootObj_diffgram.toString());

                        // dtTrainers takes precedence over DocumentElement when present, as in the
                        // sort branch.
                        if (rootObj_diffgram.hasProperty("dtTrainers")) {
                            rootObj2 = (SoapObject) rootObj_diffgram.getProperty("dtTrainers");
                            Log.e("message", "" + rootObj2.toString());
                        }
                        mList7sort = null;
                        mList7sort = new ArrayList<>();

                        mList8sort = null;
                        mList8sort = new ArrayList<>();

                        mList9sort = null;
                        mList9sort = new ArrayList<>();

                        // The "Selected Trainer" placeholder goes only into the spinner lists.
                        // mListTrain and mList9sort have none, so the dialog list starts directly
                        // with trainers.
                        mList7sort.add(0, "Selected Trainer");
                        mList8sort.add(0, "Selected Trainer");

                        // mListTrain is cleared in place because earlier TrainerVideoAdapter
                        // instances hold this same list object.
                        mListTrain.clear();
                        for (int i = 0; i < rootObj2.getPropertyCount(); i++) {
                            SoapObject row = (SoapObject) rootObj2.getProperty(i);

                            IDValueTrainer = row.getPropertyAsString("value");
                            TextValueTrainer = row.getPropertyAsString("text");

                            mList7sort.add(TextValueTrainer);
                            mList8sort.add(TextValueTrainer);
                            mList9sort.add(IDValueTrainer);

                            mListTrain.add(new TrainerItem(IDValueTrainer, TextValueTrainer));

                            System.out.println("PRINTTT: TRAINER " + mList9sort);
                        }

                        // A new adapter is built on every trainer reply, so its set of ticked ids
                        // starts empty again. trainerIDForSending keeps the last confirmed value
                        // until OK is pressed again.
                        tAdapter = new TrainerVideoAdapter(mContext, VideosFragment2New.this, mListTrain);
                        tAdapter.notifyDataSetChanged();
                        // rv_trainers is assigned when the trainer dialog opens. The dialog sends
                        // this request right after assigning it; the panel sends it before.
                        if (rv_trainers != null) {
                            rv_trainers.setAdapter(tAdapter);
                        }

                        // trainer_spinner has no selection listener, so choosing from it changes
                        // no filter; trainers are chosen through the dialog.
                        CustomSpinnerLightAdapterForTrainer cba = new CustomSpinnerLightAdapterForTrainer(mContext, 0, mList7sort, mList8sort);
                        trainer_spinner.setAdapter(cba);

                        System.out.println("jdkfksw::--: " + mList7sort + mList8sort);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Lists trainers with checkboxes in the dialog. The ids of ticked trainers are collected in
     * avc, and the dialog's OK button turns them into the trainerList filter and reloads the first
     * page.
     */
    public class TrainerVideoAdapter extends RecyclerView.Adapter<TrainerVideoAdapter.ViewHolder> {

        private Context mContext;
        private List<TrainerItem> mList;
        private Fragment mFrag;
        String VideoID_ = "", VideoURL_ = "";
        String current_date = "";
        /**
         * Holds trainer ids in the order they were ticked; unticking removes that id again.
         */
        ArrayList<String> avc = new ArrayList<>();

        /**
         * mList is the fragment's mListTrain reference, so clearing it in the trainer branch also
         * empties this adapter.
         */
        public TrainerVideoAdapter(Context mContext, Fragment mFrag, List<TrainerItem> mList) {
            this.mContext = mContext;
            this.mFrag = mFrag;
            this.mList = mList;
        }

        @Override
        public TrainerVideoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.trainer_video_inflate, parent, false);
            TrainerVideoAdapter.ViewHolder viewHolder = new TrainerVideoAdapter.ViewHolder(v);

            return viewHolder;
        }

        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(TrainerVideoAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            // Each row shows the trainer's name, while ticks are tracked by trainer id.
            holder.text1.setText(mList.get(position).getTextValueTrainer());

            // A recycled row drops the listener of the row it showed before, then shows its own tick.
            holder.cb.setOnCheckedChangeListener(null);
            // The tick is restored from avc by id, so a checkbox's state follows the trainer
            // rather than the recycled row view.
            holder.cb.setChecked(avc.contains(mList.get(position).getIDValueTrainer()));
            holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (holder.cb.isChecked()) {
                        // position is captured when the row is bound, so the listener acts on the
                        // trainer that was shown at bind time.
                        avc.add(mList.get(position).getIDValueTrainer());
                        System.out.println("CGRH:" + avc);
                    } else {
                        avc.remove(mList.get(position).getIDValueTrainer());
                        System.out.println("CGRH:" + avc);
                    }
                }
            });

            // Each bind replaces the OK button's listener, and every row sets an equivalent one,
            // so whichever row was bound last supplies the active handler.
            buttonOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();

                    // For example, avc ["12", "7"] gives "[12, 7]", and removing the brackets
                    // leaves "12, 7". An empty selection gives "".
                    String trainerID = avc.toString();
                    trainerIDForSending = trainerID.replace("[", "");
                    trainerIDForSending = trainerIDForSending.replace("]", "");
                    // Repeats the search reset: the dialog is shown, the title is read, the shared
                    // video list is cleared and page 0 is requested.
                    progressBar.show();
                    getData();
                    VideosFragment2New.this.mList.clear();
                    page = 0;
                    doGetVideoList(page, limit);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * Appends to the shared list, so the added items also appear in the fragment's mListTrain.
         */
        public void add(List<TrainerItem> mList) {

            this.mList.addAll(mList);
            notifyDataSetChanged();
        }

        /**
         * Holds the name label and checkbox that are looked up once per inflated trainer row.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            public TextView text1;
            public CheckBox cb;

            public ViewHolder(View v) {
                super(v);
                text1 = v.findViewById(R.id.text1);
                cb = v.findViewById(R.id.cb);
            }
        }
    }
}
