/*
 * Shows a list of FAQ questions whose answers expand on tap. onCreateView reads the category id
 * and token, sets up a vertical list, and fetches data when online; scrollFunction then wires
 * pull-to-refresh and scroll-triggered loading. callFaqService is the only fetch path. It
 * appends server items to faqList, which FaqAdapter shares by reference, so
 * notifyDataSetChanged is enough after the first result. The paging state (isAlreadyLoading,
 * currentPageNumber, totalPages and MAX_SCROLLING_LIMIT) is read and written by the scroll
 * listener and the fetch callbacks.
 */
package com.talvatec.ngr.left_sliding_items;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvatec.ngr.R;
import com.talvatec.ngr.response_model.FaqResponse;
import com.talvatec.ngr.user_verification.LoginScreen;
import com.talvatec.ngr.utils.MyFunctions;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Faqs extends Fragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;


    @BindView(R.id.loading_bar)
    ProgressBar loading;

    @BindView(R.id.tvErrorView)
    TextView tvErrorView;


    @BindView(R.id.threadButton)
    TextView threadButton;

    @BindView(R.id.faq_layout)
    LinearLayout faq_layout;

    @BindView(R.id.tvAutocomplete)
    AutoCompleteTextView tvAutocomplete;

    /**
     * Set to null by a refresh and recreated on the next successful response.
     */
    List<FaqResponse.FaqBean> faqList = new ArrayList<>();
    String token;
    String searchKey = "";
    /**
     * Overwritten by the server's current page number on every successful response.
     */
    int currentPageNumber = 1;
    /**
     * Position threshold for the next scroll load. It grows by 10 each time it is crossed and
     * resets to 10 on refresh.
     */
    private int MAX_SCROLLING_LIMIT = 10;
    /**
     * True from the start of a request until its callback runs; while set, scrolling starts no new
     * load.
     */
    private boolean isAlreadyLoading;
    LinearLayoutManager mLayoutManager;
    /**
     * Zero until the first successful response, so no scroll load can advance the page before
     * then.
     */
    int totalPages;
    int threads = 0;
    FaqAdapter faqAdapter;
    String categoryId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.generic_recyclerview3, container, false);
        ButterKnife.bind(this, view);

        categoryId = MyFunctions.getSharedPrefs(getActivity(), "CategoryId", "");

        // The FAQ layout is hidden here and never shown again in this class.
        faq_layout.setVisibility(View.GONE);

        token = MyFunctions.getSharedPrefs(getActivity(), "Token", "");

        mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);

        loading.setVisibility(View.GONE);

        // When offline, the list stays empty until a pull-to-refresh.
        if (MyFunctions.isNetworkAvailable(getActivity())) {
            callFaqService();
        }
        scrollFunction();
        return view;
    }

    private void scrollFunction() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Dropping both the list and the adapter makes the next success build fresh ones
                // instead of appending to the old data.
                faqList = null;
                faqAdapter = null;
                currentPageNumber = 1;
                MAX_SCROLLING_LIMIT = 10;
                // The swipe spinner is dismissed at once; the progress bar is the loading
                // indicator.
                swipeRefreshLayout.setRefreshing(false);
                callFaqService();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Load the next page once the list nears the current scroll limit
                int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                if (!isAlreadyLoading) {
                    // With the limit at 10, a last visible position of 8 gives 10, which is not
                    // greater, so nothing happens. Position 9 gives 11, which is greater, so the
                    // limit becomes 20. If totalPages exceeds the current page, the page is bumped
                    // and a fetch starts. Otherwise isAlreadyLoading stays true, because only
                    // callFaqService's callbacks reset it.
                    if (lastVisibleItem + 2 > MAX_SCROLLING_LIMIT) {
                        isAlreadyLoading = true;
                        MAX_SCROLLING_LIMIT = MAX_SCROLLING_LIMIT + 10;
                        if (recyclerView != null) {
                            if (totalPages > currentPageNumber) {
                                currentPageNumber = currentPageNumber + 1;
                                callFaqService();
                            }
                        }
                    }
                }
            }
        });
    }

    private void callFaqService() {
        loading.setVisibility(View.VISIBLE);
        // The message is preset before each request so the error view has text whenever a callback
        // makes it visible.
        tvErrorView.setText("Threads  not available");
        isAlreadyLoading = true;

        Call<FaqResponse> call = MyFunctions.getApi().getfaq(token, currentPageNumber);
        call.enqueue(new Callback<FaqResponse>() {
            @Override
            public void onResponse(Call<FaqResponse> call, Response<FaqResponse> response) {
                loading.setVisibility(View.GONE);
                // The flag is cleared before the body is inspected, so any response, even an
                // error, allows further loads.
                isAlreadyLoading = false;
                if (getActivity() == null) return;
                if (response.body() != null) {
                    if (response.body().getStatus() == 1) {
                        if (response.body().getFaq() != null) {
                            totalPages = response.body().getTotalpages();
                            currentPageNumber = response.body().getCurrentpageno();
                            // This branch is reached after a refresh nulled the list.
                            if (faqList == null) {
                                faqList = new ArrayList<>();
                            }
                            faqList.addAll(response.body().getFaq());

                            // The first result, or the first after a refresh, creates and attaches
                            // the adapter; later results reuse it.
                            if (faqAdapter == null) {
                                faqAdapter = new FaqAdapter(getActivity(), faqList);
                                recyclerView.setAdapter(faqAdapter);
                            } else {
                                faqAdapter.notifyDataSetChanged();
                            }
                        } else {
                            loading.setVisibility(View.GONE);
                            tvErrorView.setVisibility(View.VISIBLE);
                        }
                    } else if (response.body().getStatus() == -1) {
                        // Session expired: clear the token and return to the login screen
                        MyFunctions.toastShort(getActivity(), response.body().getMsg());
                        MyFunctions.setSharedPrefs(getActivity(), "Token", "");
                        startActivity(new Intent(getActivity(), LoginScreen.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    } else {
                        // Any other status empties the shared list in place and shows the error
                        // view.
                        if (faqList != null) {
                            faqList.clear();
                            if (faqAdapter != null) faqAdapter.notifyDataSetChanged();
                        }
                        loading.setVisibility(View.GONE);
                        tvErrorView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // For a null body only the error view is shown; the bar was already hidden
                    // above.
                    tvErrorView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<FaqResponse> call, Throwable t) {
                loading.setVisibility(View.GONE);
                tvErrorView.setVisibility(View.VISIBLE);
                isAlreadyLoading = false;
                t.printStackTrace();
            }
        });
    }

    /**
     * Inner, non-static adapter: it can reach the fragment's fields and writes the fragment's
     * token while binding.
     */
    public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.ViewHolder> {
        Context context;
        List<FaqResponse.FaqBean> faqs;

        public FaqAdapter(Context context, List<FaqResponse.FaqBean> faqs) {
            this.context = context;
            // The stored list ends up being the caller's list itself, not a copy, so items added
            // to faqList appear after notifyDataSetChanged.
            this.faqs = new ArrayList<>();
            this.faqs = faqs;
        }

        @Override
        public FaqAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.faq_view_list, parent, false);
            return new FaqAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // Rereads the token into the outer fragment's field on every bind.
            token = MyFunctions.getSharedPrefs(context, "Token", "");
            holder.title.setText(faqs.get(position).getQuestion());
            holder.answer.setText(faqs.get(position).getAnswer());
            // Each bind starts collapsed, so a recycled row does not keep a previous item's
            // expanded answer.
            holder.answer.setVisibility(View.GONE);
            holder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The title was set from this same question above, so a tap normally finds a
                    // match and shows the answer. In that case the tap never collapses it again.
                    if(faqs.get(position).getQuestion().equals(holder.title.getText().toString())){
                        holder.answer.setVisibility(View.VISIBLE);
                        Log.e("Selected","Selected");
                    }
                    else {
                        holder.answer.setVisibility(View.GONE);
                        Log.e("unSelected","unSelected");

                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return faqs.size();
        }

        /**
         * Only title and answer are looked up from the row layout; the other fields stay null.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout valuesLayout;
            TextView tvTitle, views;
            WebView webView;
            ImageView edit;
            TextView title,answer;

            public ViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.title);
                answer = itemView.findViewById(R.id.answer);

            }
        }
    }

}
