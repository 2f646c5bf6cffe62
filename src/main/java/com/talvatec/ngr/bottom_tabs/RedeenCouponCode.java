/*
 * Submits a coupon code for the signed-in user. On creation the view is bound and the saved token
 * is read. When a network is available and the field is filled, tapping submit posts the code with
 * the token and shows whatever message the server returns.
 */
package com.talvatec.ngr.bottom_tabs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvatec.ngr.R;
import com.talvatec.ngr.base_classes.BaseFragment;
import com.talvatec.ngr.response_model.GenericResponse;
import com.talvatec.ngr.utils.MyFunctions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RedeenCouponCode extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.etCouponCode)
    EditText etCouponCode;

    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    String token;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater li, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = li.inflate(R.layout.activity_redeem, container, false);

        ButterKnife.bind(this, view);

        // Token from shared preferences, or empty when none was stored; it is sent unchanged with
        // the request.
        token = MyFunctions.getSharedPrefs(getActivity(),"Token","");
        btnSubmit.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.btnSubmit:
                if(MyFunctions.isNetworkAvailable(getActivity())){
                    if(validateFields()){
                        callPostCouponCode();
                    }
                }
                break;
        }
    }

    /**
     * Returns false when MyFunctions.isEditTextEmpty reports the coupon field as empty, passing
     * "Coupon Code" as the field label.
     */
    private boolean validateFields(){
        if(MyFunctions.isEditTextEmpty(etCouponCode,"Coupon Code")){
            return false;
        } else{
            return true;
        }
    }

    private void callPostCouponCode(){
        MyFunctions.getApi().postCouponCode(token, etCouponCode.getText().toString()).enqueue(new Callback<GenericResponse>() {
            @Override
            public void onResponse(Call<GenericResponse> call, Response<GenericResponse> response) {
                // Guards against a missing body and a detached fragment, since the toast needs the
                // activity as its context.
                if(response.body() == null || getActivity() == null) return;
                if(response.body().getMsg() != null){
                    // The message is shown for success and failure alike; the status is not read
                    // and the field is not cleared.
                    MyFunctions.toastAlert(getActivity(), response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<GenericResponse> call, Throwable t) {
                // Network failures are only logged.
                t.printStackTrace();
            }
        });
    }
}
