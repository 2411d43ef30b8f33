/*
 * Shows a grid of frame categories loaded from the category list URL. onCreate binds the views and
 * click handler, then starts CategoryLoadTask, which clears the shared AppState.categories list,
 * parses the JSON array reply, and keeps each entry whose "check" value is empty, creating a local
 * folder named after it. The grid adapter is then built over that same list. Tapping a cell copies
 * that category into AppState.selectedCategory and opens Frame_List_Activity, or opens
 * OfflineFolder_Activity when there is no network.
 */
package com.solneza.allinoneframe;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.appcompat.app.AppCompatActivity;

import adapter.CategoryAdapter;
import model.CategoryItem;
import api.ApiUrls;
import http.HttpClient;
import utils.AppState;
import utils.FileUtils;

public class Category_List_Activity extends AppCompatActivity {


    ProgressBar progressBar;
    GridView categoryGrid;
    CategoryAdapter categoryAdapter;

    private void initViews() {


        categoryGrid = findViewById(R.id.grid_categoryData);
        progressBar = findViewById(R.id.pro_frame);

        // The click position indexes AppState.categories directly, which works because
        // onPostExecute builds the adapter over that same list, so the list must not be reordered
        // after binding.
        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Set before the network check so it holds on both branches; Frame_List_Activity
                // reads it to choose between opening the editor and finishing with a result.
                AppState.launchEditorOnPick = true;
                Intent intent_detail;
                if (MainActivity.isNetworkConnected(Category_List_Activity.this)) {

                    // The shared selectedCategory object is updated field by field, not replaced;
                    // the data and check values are not copied. Frame_List_Activity reads the name
                    // and url from it.
                    AppState.selectedCategory.setName(AppState.categories.get(position).getName());
                    AppState.selectedCategory.setThumb(AppState.categories.get(position).getThumb());
                    AppState.selectedCategory.setUrl(AppState.categories.get(position).getUrl());
                    intent_detail = new Intent(Category_List_Activity.this, Frame_List_Activity.class);

                } else {
                    // The offline branch leaves selectedCategory as it was.
                    intent_detail = new Intent(Category_List_Activity.this, OfflineFolder_Activity.class);

                }
                // With FLAG_ACTIVITY_CLEAR_TOP, an existing instance of the target in the task has
                // the activities above it cleared instead of a second copy being stacked.
                startActivity(intent_detail.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));


            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category_list_activity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initViews();
        // Started after initViews because onPreExecute shows progressBar, which is only assigned
        // there.
        CategoryLoadTask categoryLoadTask = new CategoryLoadTask();
        categoryLoadTask.execute();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The Up arrow enabled in onCreate simply finishes this screen, returning to whatever
        // started it.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class CategoryLoadTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            HttpClient.request("", ApiUrls.categoryListUrl, false, new HttpClient.ResponseCallback() {
                @Override
                public void onResponse(int code, String response) {
                    System.out.println("Response-" + response);
                    System.out.println("Code-" + code);

                    try {
                        // The reply must be a JSON array. getString throws JSONException for a
                        // missing key, so if, for example, element 2 lacks "thum", elements 0 and
                        // 1 are kept and the rest are skipped.
                        JSONArray jArray = new JSONArray(response);
                        System.out.println("JSON==name" + jArray.length());

                        for (int j = 0; j < jArray.length(); j++) {

                            CategoryItem categoryItem = new CategoryItem();
                            JSONObject json = jArray.getJSONObject(j);
                            String str_name = json.getString("frame_name");
                            String str_thumb = json.getString("thum");
                            String str_url = json.getString("frame_url");
                            String str_data = json.getString("data");
                            String str_check = json.getString("check");
                            // only categories with an empty "check" value are listed
                            if(TextUtils.isEmpty(str_check)){
                                categoryItem.setName(str_name);
                                categoryItem.setThumb(str_thumb);
                                categoryItem.setUrl(str_url);
                                categoryItem.setData(str_data);
                                categoryItem.setCheck(str_check);
                                // The folder uses the category name; Frame_List_Activity later
                                // checks FileUtils.folderExists with the same name.
                                FileUtils.createFolder(Category_List_Activity.this,str_name);
                                AppState.categories.add(categoryItem);
                            }
                            // Printed for every element, including those filtered out by the check
                            // value.
                            System.out.println("JSON==name" + str_name);
                            System.out.println("JSON==thumb" + str_thumb);
                            System.out.println("JSON==url" + str_url);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(int code, String response) {

                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Hidden whether or not any category was added.
            progressBar.setVisibility(View.GONE);

            // A new adapter is made on each load over the shared list rather than copying it.
            categoryAdapter = new CategoryAdapter(Category_List_Activity.this, AppState.categories);
            categoryGrid.setAdapter(categoryAdapter);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clearing on the UI thread before the request prevents a reopened screen from listing
            // every category twice.
            AppState.categories.clear();
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
