/*
 * Shows a paged, filterable list of workout videos fetched from a SOAP service, with filters for
 * category, sort order, intensity, duration, title and trainer. Each doGet method builds a request
 * from the current filter fields and starts SoapData with its own request code. onSoapResponse
 * passes the reply to a Handler, whose switch on that code fills the matching spinner, the trainer
 * dialog list or the accumulated video list. Selections write into shared filter fields
 * (CategoryId, sortByValueID, Intensity_id, Duration_id, trainerIDForSending), and doGetVideoList
 * reads them on the next request. A search or a trainer confirmation clears the list and restarts
 * at page 0, while scrolling to the bottom of the nested scroll view requests the next page and
 * appends it.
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
 * Acts as its own listener for SOAP callbacks, for the search button and for the category, sort,
 * intensity and duration spinners. onItemSelected and onClick tell these sources apart by view id.
 */
public class VideosFragment1New extends Fragment implements SoapListener, View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * rv1 shows the videos. rv_trainers is the list inside the trainer dialog, and it is
     * reassigned each time that dialog opens.
     */
    private RecyclerView rv1, rv_trainers;

    private Context mContext;
    private View mView;
    private VideosAdapter mAdapter;

    /**
     * sp1 is the category spinner (view id R.id.search).
     */
    private Spinner sp1, intesity_spinner, dur_spinner, sortby_spinner, trainer_spinner;
    private LinearLayoutManager mLayoutManager;

    /**
     * Category ids taken from each row's "Value" field by the 19506 case. mList3 holds the
     * matching "Text" fields at the same indexes for the same spinner.
     */
    private ArrayList<String> mList1;

    /**
     * Sort option texts. mList5sort holds the matching values at the same indexes, and
     * onItemSelected reads a value by the selected index.
     */
    private ArrayList<String> mList4sort;
    private ArrayList<String> mList5sort;
    /**
     * Trainer texts for the trainer spinner, with a "Selected Trainer" placeholder at index 0.
     * mList8sort mirrors it, while mList9sort holds the trainer ids without a placeholder, so its
     * indexes sit one lower than in these lists.
     */
    private ArrayList<String> mList7sort;
    private ArrayList<String> mList8sort, mList9sort;

    /**
     * Intensity texts with a "Select Intensity" placeholder at index 0, and mList5 is an identical
     * copy used as the value list. mList7 and mList8 do the same for durations with a "Select
     * Duration" placeholder.
     */
    private ArrayList<String> mList4;
    private ArrayList<String> mList5;
    private ArrayList<String> mList7;
    private ArrayList<String> mList8;

    private ArrayList<String> mList3;

    private ArrayList<String> mList2;

    LinearLayout ll_new_layout;

    Button adv_src_btn;

    /**
     * IDValue and TextValue are scratch fields reused row by row in both the category and the
     * intensity/duration parsing. trainerIDForSending is the comma-joined id string built by the
     * trainer dialog's OK button.
     */
    private String IDValue, trainerIDForSending;
    private String TextValue;

    private String IDValueTrainer, TextValueTrainer;

    private String IDValueVideoSort;
    private String TextValueVideoSort;

    private Button search_btn;
    private String authors;
    ProgressBar idPBLoading;
    /**
     * Intensity_id and Duration_id are the filter strings sent with every video request. The other
     * fields here carry one video row's values while its PlaylistItem is built.
     */
    private String ID, Query, Title, URL, NURL, Thumbnail,Intensity_id, Duration_id;
    private String CategoryId;
    private String video_ids;
    private String titles,sortByValueID;
    private EditText title;
    private TextView intesity_text,dur_text,sort_text,sele_train_text;
    private String IntensityValue,DurationValue;

    ProgressDialog progressBar;
    private TextView textalert;

    private Button buttonOk;

    /**
     * Every video row received since the last reset. Rows from later pages are appended, and this
     * same list object is handed to each new VideosAdapter.
     */
    private List<PlaylistItem> mList=new ArrayList<PlaylistItem>();
    /**
     * Trainer rows shared by reference with each TrainerVideoAdapter. The 19740 case clears and
     * refills this list in place.
     */
    private List<TrainerItem> mListTrain=new ArrayList<>();

    TrainerVideoAdapter tAdapter;

    private boolean loading = true;
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    // paging parameters
    int page = 0, limit = 25;

    NestedScrollView idNestedSV;

    AlertDialog alertDialog;


    /**
     * Holds the latest response taken from a handler message. Each case reads it right after it is
     * assigned.
     */
    SoapObject soapResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is the hosting activity. It is set before onCreateView so that the dialogs and
        // requests built in initViews can use it.
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews looks up every view through mView, so mView must be assigned before that call.
        mView = inflater.inflate(R.layout.fragment_video_new, container, false);



        initViews();

        return mView;
    }

    /**
     * Wires all views and listeners and sends the first two requests, the category list and page 0
     * of the videos. The progress dialog shown here stays up until the first video response or
     * onSoapError dismisses it.
     */
    private void initViews() {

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
                // Opening the advanced panel reloads the sort, trainer and intensity/duration
                // options every time. Closing it only hides the panel and leaves the selections as
                // they are.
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
        // The category request goes out before rv1 is set up. Its response only touches sp1.
        doGetCategoryList();
        mList2 = null;
        mList2 = new ArrayList<>();
        mList2.add(0, "ALL Videos");
        mList2.add(1, "ALL Videos");
        mList2.add(2, "CUSTOM QUERY ...");

        mLayoutManager = new LinearLayoutManager(mContext);
        rv1 = mView.findViewById(R.id.recyclerView1);


            rv1.setLayoutManager(mLayoutManager);

        intesity_spinner.setOnItemSelectedListener(this);
        dur_spinner.setOnItemSelectedListener(this);
        sortby_spinner.setOnItemSelectedListener(this);
        // First page at view creation. Filter fields that no selection has set yet are still null
        // at this point and are passed to the request as they are.
        doGetVideoList(page, limit);


        idNestedSV = mView.findViewById(R.id.idNestedSV);
        idNestedSV.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The bottom is reached when the scroll offset equals the content height minus the
            // viewport height. For example, content 3000 px tall in a 1000 px viewport reaches it
            // at scrollY 2000. Each exact hit moves one page forward.
            if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                // reached the bottom: load the next page
                page++;
                doGetVideoList(page, limit);

            }
        });

        sele_train_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each tap builds a new dialog and a new rv_trainers, then requests the trainers.
                // The trainer adapter is attached only when the 19740 response arrives. buttonOk
                // is taken from this dialog so that the trainer adapter can wire it.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                ViewGroup viewGroup = view.findViewById(android.R.id.content);
                View dialogView = LayoutInflater.from(view.getContext()).inflate(R.layout.customview, viewGroup, false);
                builder.setView(dialogView);
                LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(mContext);
                rv_trainers = dialogView.findViewById(R.id.rv_trainers);

                rv_trainers.setLayoutManager(mLayoutManager1);
                doGetTrainersForVideoList();
                buttonOk = dialogView.findViewById(R.id.buttonOk);

                alertDialog = builder.create();
                alertDialog.show();
            }
        });

}


    private void doGetVideoList(int page, int limit) {
        // The title is read again for every page request, so scrolling after the title field has
        // changed pages through the new title text.
        getData();

        String SOAP_ACTION = "http://www.videoportal.example/GetVideoList";
        String METHOD_NAME = "GetVideoList";

        // The base URL is the stored "url" preference followed by Constants.BASE_URL. Every
        // request method here builds it the same way.
        String BaseURL = UtilsNew.getPreferenceString(mContext, "url", "") + Constants.BASE_URL;

        SoapObject request = new SoapObject("http://www.videoportal.example/", METHOD_NAME);

        request.addProperty("sortByValue", sortByValueID);
        request.addProperty("title", titles);
        request.addProperty("Intensity", Intensity_id);
        request.addProperty("Duration", Duration_id);
        request.addProperty("trainerList", trainerIDForSending);
        request.addProperty("category", CategoryId);
        request.addProperty("VideoTileCategory", "2");
        // PageNo is the zero-based page counter. The scroll listener advances it, and a new search
        // sets it back to 0.
        request.addProperty("PageNo", page);

        // 19505 is the code that the handler's video case answers, and this fragment is passed as
        // the listener that receives the reply.
        SoapData soapData = new SoapData(SOAP_ACTION, METHOD_NAME, "http://www.videoportal.example/", BaseURL, request, this, 19505);
        System.out.println("SoapPArams:" + request);
        soapData.start();

    }

    private void getData() {
      // Besides setting rv1's item animator, this copies the title field into titles, which
      // doGetVideoList then sends.
      rv1.setItemAnimator(new DefaultItemAnimator());
        titles = title.getText().toString();


    }

    /**
     * Categories are requested for the stored UserId, and the reply fills sp1 through case 19506.
     */
    private void doGetCategoryList() {
        String SOAP_ACTION = "http://www.videoportal.example/GetCategoryListforVideoByTitle";
        String METHOD_NAME = "GetCategoryListforVideoByTitle";

        String BaseURL = UtilsNew.getPreferenceString(mContext, "url", "") + Constants.BASE_URL;

        String uid = UtilsNew.getPreferenceString(mContext, "UserId", "");

        SoapObject request = new SoapObject("http://www.videoportal.example/", METHOD_NAME);
        request.addProperty("UserId", uid);
        request.addProperty("VideoTileCategory", "2");

        SoapData soapData = new SoapData(SOAP_ACTION, METHOD_NAME, "http://www.videoportal.example/", BaseURL, request, this, 19506);
        soapData.start();
        System.out.println("print:" + request);


    }

    /**
     * Sends no parameters. The reply arrives in case 19730, which splits one combined list into
     * the intensity and duration spinners.
     */
    private void doGetIntensityAndDuration() {
        String SOAP_ACTION = "http://www.videoportal.example/GetIntensitynDuration";
        String METHOD_NAME = "GetIntensitynDuration";

        String BaseURL = UtilsNew.getPreferenceString(mContext, "url", "") + Constants.BASE_URL;


        SoapObject request = new SoapObject("http://www.videoportal.example/", METHOD_NAME);


        SoapData soapData = new SoapData(SOAP_ACTION, METHOD_NAME, "http://www.videoportal.example/", BaseURL, request, this, 19730);
        soapData.start();


    }

    /**
     * Sends no parameters. The reply arrives in case 19739 and fills sortby_spinner.
     */
    private void doGetVideoSortByList() {

        String SOAP_ACTION = "http://www.videoportal.example/GetVideoSortByList";
        String METHOD_NAME = "GetVideoSortByList";

        String BaseURL = UtilsNew.getPreferenceString(mContext, "url", "") + Constants.BASE_URL;


        SoapObject request = new SoapObject("http://www.videoportal.example/", METHOD_NAME);


        SoapData soapData = new SoapData(SOAP_ACTION, METHOD_NAME, "http://www.videoportal.example/", BaseURL, request, this, 19739);
        soapData.start();

    }

    /**
     * Called both when the advanced panel opens and when the trainer dialog opens. Case 19740
     * refills the trainer spinner and, if the dialog list exists, that list as well.
     */
    private void doGetTrainersForVideoList() {
        String SOAP_ACTION = "http://www.videoportal.example/GetTrainersForVideoList";
        String METHOD_NAME = "GetTrainersForVideoList";

        String BaseURL = UtilsNew.getPreferenceString(mContext, "url", "") + Constants.BASE_URL;


        SoapObject request = new SoapObject("http://www.videoportal.example/", METHOD_NAME);
        request.addProperty("VideoTileCategory", "2");


        SoapData soapData = new SoapData(SOAP_ACTION, METHOD_NAME, "http://www.videoportal.example/", BaseURL, request, this, 19740);
        soapData.start();

    }

    /**
     * The response travels in the message with its request code. The handler then reads it on its
     * own thread, where views may be touched, and each case gets its own response.
     */
    public void onSoapResponse(final SoapObject response, int methodName) {
        Log.e("SoapResponse", "SoapResponse" + response);
        handler.sendMessage(handler.obtainMessage(methodName, response));
        System.out.println("SoapPArams:" + response);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            soapResponse = (SoapObject) msg.obj;

            switch (msg.what) {

                case 19505:

                    try {
                        // The dialog is dismissed as soon as a video response is handled, before
                        // any parsing, so a reply that fails to parse below still clears it.
                        progressBar.dismiss();
                        SoapObject soapObject = (SoapObject) soapResponse.getProperty("diffgram");
                        Log.e("messagediff", "" + soapObject.toString());
                        // A diffgram without DocumentElement adds no rows and leaves the list and
                        // adapter as they were.
                        if (soapObject.hasProperty("DocumentElement")) {
                            SoapObject soapObject1 = (SoapObject) soapObject.getProperty("DocumentElement");
                            Log.e("message", "" + soapObject1.toString());
                            SoapObject soapObject2 = null;
                            for (int i = 0; i < soapObject1.getPropertyCount(); i++) {
                                soapObject2 = (SoapObject) soapObject1.getProperty(i);

                                // ID, Title, URL, NURL and Thumbnail are fields that are not
                                // reset per row. A row that lacks one of these properties keeps
                                // the value from the previous row, or from the previous response.
                                if (soapObject2.hasProperty("ID"))
                                    ID = soapObject2.getPropertyAsString("ID");
                                if (soapObject2.hasProperty("Title"))
                                    Title = soapObject2.getPropertyAsString("Title");
                                if (soapObject2.hasProperty("URL"))
                                    URL = soapObject2.getPropertyAsString("URL");
                                if (soapObject2.hasProperty("NURL"))
                                    NURL = soapObject2.getPropertyAsString("NURL");
                                if (soapObject2.hasProperty("Thumbnail"))
                                    Thumbnail = soapObject2.getPropertyAsString("Thumbnail");

                                // Rows are appended and never replace earlier ones. After page 2,
                                // for example, the list holds pages 0, 1 and 2 unless a search or
                                // a trainer confirmation has cleared it.
                                mList.add(new PlaylistItem(ID, Title, URL, NURL, Thumbnail));

                                System.out.println("COUNT::" + soapObject1.getPropertyCount());

                            }

                            // The check compares the page counter with the page size. With limit
                            // 25, the toast takes the place of the refresh only from page 26 on.
                            // For pages 0 to 25, the list is shown again.
                            if (page > limit) {
                                Toast.makeText(mContext, "That's all the data..", Toast.LENGTH_SHORT).show();
                            } else {

                                rv1.setVisibility(View.VISIBLE);
                                textalert.setVisibility(View.GONE);
                                System.out.println("COUNTMLIST::" + mList.size());
                                // A new adapter over the whole accumulated list is set for each
                                // page, so every row is rebound, not just the new ones.
                                mAdapter = new VideosAdapter(mContext, VideosFragment1New.this, mList);
                                mAdapter.notifyDataSetChanged();
                                rv1.setAdapter(mAdapter);
                            }


                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 19506:

                    try {
                        SoapObject soapObject = (SoapObject) soapResponse.getProperty("diffgram");
                        Log.e("message", "" + soapObject.toString());
                        SoapObject soapObject1 = (SoapObject) soapObject.getProperty("DocumentElement");
                        Log.e("message", "" + soapObject1.toString());


                        // Both lists are rebuilt from scratch on each reply, so repeated category
                        // responses do not pile up.
                        mList1 = null;
                        mList1 = new ArrayList<>();
                        mList3 = null;
                        mList3 = new ArrayList<>();
                        mList1.add(0, "ALL");
                        mList3.add(0, "ALL");
                        SoapObject soapObject2 = null;
                        for (int i = 0; i < soapObject1.getPropertyCount(); i++) {
                            soapObject2 = (SoapObject) soapObject1.getProperty(i);

                            // A row missing Value or Text repeats the previous row's value for
                            // that field, because IDValue and TextValue are not reset between
                            // rows.
                            if (soapObject2.hasProperty("Value"))
                                IDValue = soapObject2.getPropertyAsString("Value");
                            if (soapObject2.hasProperty("Text"))
                                TextValue = soapObject2.getPropertyAsString("Text");


                            mList1.add(IDValue);
                            mList3.add(TextValue);

                        }
                        mList1.add(0, "ALL");
                        mList3.add(0, "ALL");
                        // The spinner adapter receives the id list and the text list as parallel
                        // lists of equal length.
                        CustomSpinnerLightAdapter adapter = new CustomSpinnerLightAdapter(mContext, 0, mList1, mList3);
                        sp1.setAdapter(adapter);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;


                case 19730:

                    try {
                        SoapObject soapObject = (SoapObject) soapResponse.getProperty("diffgram");
                        Log.e("message", "" + soapObject.toString());

                        SoapObject soapObject3 = null;
                        // If the diffgram lacks dsIntensityDuration, soapObject3 stays null and
                        // the next line throws. The catch below absorbs that, which leaves both
                        // spinners and both filter ids unchanged.
                        if (soapObject.hasProperty("dsIntensityDuration")) {
                            soapObject3 = (SoapObject) soapObject.getProperty("dsIntensityDuration");
                            Log.e("message", "" + soapObject3.toString());
                        }
                        Log.e("message", "" + soapObject3.toString());


                        mList4 = null;
                        mList4 = new ArrayList<>();
                        mList5 = null;
                        mList5 = new ArrayList<>();
                        mList7 = null;
                        mList7 = new ArrayList<>();
                        mList8 = null;
                        mList8 = new ArrayList<>();
                        mList4.add(0, "Select Intensity");
                        mList5.add(0, "Select Intensity");
                        mList7.add(0, "Select Duration");
                        mList8.add(0, "Select Duration");


                        // Each row is read for "value" and "text". The value only passes through
                        // IDValue, and just the text goes into the lists.
                        for (int i = 0; i < soapObject3.getPropertyCount(); i++) {
                            SoapObject soapObject333 = (SoapObject) soapObject3.getProperty(i);

                            IDValue = soapObject333.getPropertyAsString("value");

                            TextValue = soapObject333.getPropertyAsString("text");

                            // durations are told apart from intensities by their text
                            if (TextValue.contains("minutes")) {
                                mList7.add(TextValue);
                                mList8.add(TextValue);
                            } else {
                                mList4.add(TextValue);
                                mList5.add(TextValue);
                            }

                            System.out.println("PRINTTT: " + mList5);

                        }
                        // The same texts fill both lists, so selecting an intensity or duration
                        // sends its text as the filter. For example, "30 minutes" goes to the
                        // duration lists because it contains "minutes".
                        CustomSpinnerLightAdapter adapter = new CustomSpinnerLightAdapter(mContext, 0, mList4, mList5);
                        intesity_spinner.setAdapter(adapter);

                        CustomSpinnerLightAdapter adapter1 = new CustomSpinnerLightAdapter(mContext, 0, mList7, mList8);
                        dur_spinner.setAdapter(adapter1);

                        // Both filter ids are cleared every time the intensity and duration
                        // spinners are rebuilt, so reopening the advanced search resets them to
                        // empty strings until a row is chosen.
                        Intensity_id = "";
                        Duration_id = "";

                        System.out.println("jdkfksw" + Intensity_id + Duration_id);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 19739:

                    try {
                        SoapObject soapObject = (SoapObject) soapResponse.getProperty("diffgram");
                        Log.e("message", "" + soapObject.toString());
                        SoapObject soapObject1 = (SoapObject) soapObject.getProperty("DocumentElement");
                        Log.e("message", "" + soapObject.toString());

                        SoapObject soapObject2 = soapObject1;
                        // Sort rows come from dtSortBy when it is present, otherwise from
                        // DocumentElement itself.
                        if (soapObject.hasProperty("dtSortBy")) {
                            soapObject2 = (SoapObject) soapObject.getProperty("dtSortBy");
                            Log.e("message", "" + soapObject2.toString());

                        }


                        mList4sort = null;
                        mList4sort = new ArrayList<>();
                        mList5sort = null;
                        mList5sort = new ArrayList<>();


                        // No placeholder is added here, so index 0 of both sort lists is a real
                        // option.
                        for (int i = 0; i < soapObject2.getPropertyCount(); i++) {
                            SoapObject soapObject333 = (SoapObject) soapObject2.getProperty(i);

                            IDValueVideoSort = soapObject333.getPropertyAsString("value");

                            TextValueVideoSort = soapObject333.getPropertyAsString("text");

                            mList4sort.add(TextValueVideoSort);
                            mList5sort.add(IDValueVideoSort);

                            System.out.println("PRINTTTSORT: " + mList5sort);
                        }
                        // Texts are passed first and values second, the same order in which
                        // onItemSelected reads mList5sort for the value.
                        CustomSpinnerLightAdapter adapter = new CustomSpinnerLightAdapter(mContext, 0, mList4sort, mList5sort);
                        sortby_spinner.setAdapter(adapter);


                        System.out.println("jdkfksw::--"+mList4sort + mList5sort);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;


                case 19740:  // trainer list
                    try {
                        SoapObject soapObject = (SoapObject) soapResponse.getProperty("diffgram");
                        Log.e("message", "" + soapObject.toString());
                        SoapObject soapObject1 = (SoapObject) soapObject.getProperty("DocumentElement");
                        Log.e("message", "" + soapObject.toString());

                        SoapObject soapObject2 = soapObject1;
                        if (soapObject.hasProperty("dtTrainers")) {
                            soapObject2 = (SoapObject) soapObject.getProperty("dtTrainers");
                            Log.e("message", "" + soapObject2.toString());

                        }


                        mList7sort = null;
                        mList7sort = new ArrayList<>();
                        mList8sort = null;
                        mList8sort = new ArrayList<>();
                        mList9sort = null;
                        mList9sort = new ArrayList<>();

                        mList7sort.add(0, "Selected Trainer");
                        mList8sort.add(0, "Selected Trainer");

                        // Cleared in place instead of replaced, because the trainer adapter holds
                        // this same list object.
                        mListTrain.clear();


                        for (int i = 0; i < soapObject2.getPropertyCount(); i++) {
                            SoapObject soapObject333 = (SoapObject) soapObject2.getProperty(i);

                            IDValueTrainer = soapObject333.getPropertyAsString("value");
                            TextValueTrainer = soapObject333.getPropertyAsString("text");

                            mList7sort.add(TextValueTrainer);
                            mList8sort.add(TextValueTrainer);

                            mList9sort.add(IDValueTrainer);

                            // Each TrainerItem pairs a trainer's id with its text. The dialog
                            // shows the text and records the id when the row is ticked.
                            mListTrain.add(new TrainerItem(IDValueTrainer, TextValueTrainer));

                            System.out.println("PRINTTT: TRAINER " + mList9sort + "");


                        }
                        // A new adapter also starts with an empty set of ticked ids, so ticks from
                        // an earlier load do not carry into a reloaded list.
                        tAdapter = new TrainerVideoAdapter(mContext, VideosFragment1New.this, mListTrain);
                        tAdapter.notifyDataSetChanged();
                        // rv_trainers exists only once the trainer dialog has opened.
                        if (rv_trainers != null)
                            rv_trainers.setAdapter(tAdapter);
                        // The trainer spinner receives the text list twice. The ids stay in
                        // mList9sort and mListTrain.
                        CustomSpinnerLightAdapterForTrainer adapter = new CustomSpinnerLightAdapterForTrainer(mContext, 0, mList7sort, mList8sort);
                        trainer_spinner.setAdapter(adapter);

                        System.out.println("jdkfksw::--: "+mList7sort + mList8sort);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;


            }
        }
    };

    private void runOnUiThread(Runnable o) {
        // Posts to the activity's UI thread. When the fragment is detached, getActivity() is null
        // and the work is dropped.
        if (getActivity() != null) {
            getActivity().runOnUiThread(o);
        }
    }


    @Override
    public void onSoapError(final String error) {
        Log.e("SoapError", "SoapError" + error);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The exact text "No data found" gets a short toast. Any other message gets a
                // dialog.
                if (error.equals("No data found")) {
                    Utils.show_Toast(mContext, "" + error);
                } else {
                    Utils.getAlertDialog(mContext, "" + error, new Handler()).show();
                }
            }
        });

        // Runs on the calling thread right after the work is posted. It ends the wait started by
        // initViews, a search or a trainer confirmation.
        progressBar.dismiss();
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The id reported by the spinner adapter is used as the index into the backing list of the
        // spinner that fired.
        switch (parent.getId()){
       case R.id.search:
            // The category reads from mList3, the list built from each row's "Text" field, with
            // "ALL" rows at the front.
            CategoryId = mList3.get((int) id);

                break;
            case  R.id.sortby_spinner:
                // Reads the value list at the selected index, so the request carries the sort
                // value rather than its text.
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
        // The dialog is shown before the request so it covers the wait. The video response or
        // onSoapError dismisses it.
        if(v.getId()==R.id.search_bt) {
            progressBar.show();
            getData();
            // The accumulated rows are cleared before the request, so the response replaces the
            // list instead of appending to it, from page 0.
            mList.clear();
            page = 0;
            // Any exception thrown while the request is built is printed, and the list stays
            // cleared.
            try {
                doGetVideoList(page, limit);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    // Adapter for the trainer selection list

   public class TrainerVideoAdapter extends RecyclerView.Adapter<TrainerVideoAdapter.ViewHolder> {
        /**
         * mList here refers to the trainer list passed in, not the video list of the same name in
         * the fragment. The OK handler reaches the video list through VideosFragment1New.this.
         */
        private Context mContext;
        private List<TrainerItem> mList;
        private Fragment mFrag;
        String VideoID_ = "", VideoURL_ = "", current_date = "";

        public TrainerVideoAdapter(Context context, Fragment mFragment, List<TrainerItem> mList) {
            this.mContext = context;
        this.mFrag = mFragment;
            this.mList = mList;

        }


        /**
         * Holds one trainer row's name text and its tick box, found by id in
         * trainer_video_inflate.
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

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Rows are inflated without attaching them to the parent, because RecyclerView adds
            // them itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.trainer_video_inflate, parent, false);

            return new ViewHolder(v);

        }

        /**
         * Ids of the ticked trainers, kept per adapter instance. Ticking adds an id and unticking
         * removes one occurrence of it.
         */
        ArrayList<String> avc = new ArrayList<>();

        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {

            // The row text is the trainer's display text. The id stays hidden and is used only for
            // ticking.
            holder.text1.setText(mList.get(position).getTextValueTrainer());



                // A recycled row drops the listener of the row it showed before, then shows its own tick.
                holder.cb.setOnCheckedChangeListener(null);
                holder.cb.setChecked(avc.contains(mList.get(position).getIDValueTrainer()));
                holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The state is read from this holder's box, and position is the one
                        // captured at bind time, so the id comes from the row this holder was last
                        // bound to.
                        if (holder.cb.isChecked()) {
                            avc.add(mList.get(position).getIDValueTrainer());
                            System.out.println("CGRH:" + avc);
                        } else {
                            avc.remove(mList.get(position).getIDValueTrainer());
                            System.out.println("CGRH:" + avc);
                        }

                    }
                });
                // buttonOk comes from the dialog that created rv_trainers, so it is set before any
                // row can bind. Each bind replaces its listener with one that does the same work.
                buttonOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();

                        // Joins the ticked ids by stripping the list brackets. For example, ids
                        // "7" and "12" give "[7, 12]", then "7, 12". With nothing ticked, the
                        // result is an empty string.
                        trainerIDForSending=avc.toString();
                        trainerIDForSending=trainerIDForSending.replace("[","");
                        trainerIDForSending=trainerIDForSending.replace("]","");

                        progressBar.show();
                        getData();
                        // The video list is cleared and the page reset so that the new trainer
                        // filter replaces the shown videos instead of adding to them.
                        VideosFragment1New.this.mList.clear();
                        page = 0;
                        doGetVideoList(page, limit);


                    }
                });


        }


        @Override
        public int getItemCount() {
            // Counts the shared trainer list, so it follows whatever the 19740 case last loaded.
            return mList.size();
        }

        /**
         * Appends to the shared trainer list, which is the fragment's mListTrain, and redraws
         * every row.
         */
        public void add(List<TrainerItem> chunk) {
            mList.addAll(chunk);
            notifyDataSetChanged();
        }





    }
}
