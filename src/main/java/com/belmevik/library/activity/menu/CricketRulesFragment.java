/*
 * Shows a rules, security or terms page in a WebView, chosen by an integer rules type passed
 * through the fragment arguments. newInstance stores the type's int value under QUIZ_TAG, onCreate
 * reads it back into rulesType, and onCreateView inflates the layout and calls initView. initView
 * picks the page to load and shows or hides the header image and the cancel button. For the quiz
 * and cricket types the page also depends on the current language code, and any code not matched
 * falls through to the last branch's page.
 */
package com.belmevik.library.activity.menu;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.dialog.adapter.AdapterTodayGame;
import com.belmevik.library.helper.glideHelper.GlideHelper;

public class CricketRulesFragment  extends Fragment {
  Context context;
  /**
   * Bundle key that carries the rules type's int value from newInstance to onCreate.
   */
  public static String QUIZ_TAG="QUIZ_TAG";
  /**
   * Holds the int value of a RulesTypes constant; it stays 0 when the fragment was created without
   * arguments.
   */
  int rulesType;
  AdapterTodayGame adapterTodayGame;
  RecyclerView rvCricket;
  WebView webViewRules;

  View rootView;
  /**
   * Only the enum's int value goes into the Bundle. The argument bundle is kept when the system
   * re-creates the fragment, which constructor parameters would not be.
   */
  public static CricketRulesFragment newInstance(MenuHelperActivity.RulesTypes rulesType) {

    Bundle args = new Bundle();
    args.putInt(QUIZ_TAG, rulesType.value);
    CricketRulesFragment fragment = new CricketRulesFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      // onCreate runs before onCreateView, so rulesType is set before initView compares it.
      rulesType = getArguments().getInt(QUIZ_TAG);
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    try {
      // attachToRoot is false because the fragment manager adds the returned view to the container
      // itself.
      rootView = inflater.inflate(R.layout.fragment_sdk_cricket_rules, container, false);
      // context must be set before initView, because the image loading in the quiz branch uses it.
      context = getActivity();
      initView();
    }catch (Exception e)
    {
    }
    return rootView;
  }

  String[] defaultText = { "Dont be late, game starts at 2:30PM & 8:30PM",
      "Answer 10 questions correctly to win the prize money",
      "Dont be late, game starts at 2:30PM & 8:30PM",
      "Answer 10 questions correctly to win the prize money",
      "Answer 10 questions correctly to win the prize money",
      "Answer 10 questions correctly to win the prize money",
      "tAnswer 10 questions correctly to win the prize money"};

  // Loads the rules page that matches the requested rules type and the current language.
  private void initView() {
    webViewRules=rootView.findViewById(R.id.webViewRules);
      // Compares the stored int with each constant's value in turn. If none match, no page is
      // loaded, but the cancel listener below is still attached.
      if (rulesType== MenuHelperActivity.RulesTypes.Quiz.value)
      {
        GlideHelper.setImageDrawable(context,R.drawable.sdk_ic_quiz_rules,(ImageView)rootView.findViewById(R.id.ivImage));
        rootView.findViewById(R.id.ivCancel).setVisibility(View.GONE);

        // Checks run in order, so a code of "kn" fails en, bn and hi and then loads the kn page.
        // Any code other than these five gets the last page.
        if(Belmevik.getInstance().getBelmevikLanguage().codeStr.equals("en")){
          webViewRules.loadUrl("https://st.content.appsite.example/liverules.html");
        }else if(Belmevik.getInstance().getBelmevikLanguage().codeStr.equals("bn")){
          webViewRules.loadUrl("https://st.content.appsite.example/liverulesbn.html");
        }else if(Belmevik.getInstance().getBelmevikLanguage().codeStr.equals("hi")){
          webViewRules.loadUrl("https://st.content.appsite.example/liveruleshi.html");
        }else if(Belmevik.getInstance().getBelmevikLanguage().codeStr.equals("kn")){
          webViewRules.loadUrl("https://st.content.appsite.example/liveruleskn.html");
        }else if(Belmevik.getInstance().getBelmevikLanguage().codeStr.equals("ta")){
          webViewRules.loadUrl("https://st.content.appsite.example/liverulesta.html");
        }else{
          webViewRules.loadUrl("https://st.content.appsite.example/liveruleste.html");
        }
        getString(R.string.sdk_rules_Quiz_prediction);
        rootView.findViewById(R.id.tvTitle).setVisibility(View.GONE);
      }
      else if (rulesType==MenuHelperActivity.RulesTypes.Cricket.value){
        rootView.findViewById(R.id.ivCancel).setVisibility(View.GONE);

        // Same language mapping as the quiz branch, only checked in a different order; the order
        // does not change the result because the codes are distinct.
        if(Belmevik.getInstance().getBelmevikLanguage().codeStr.equals("en")){
          webViewRules.loadUrl("https://st.content.appsite.example/cricketrules.html");
        }else if(Belmevik.getInstance().getBelmevikLanguage().codeStr.equals("hi")){
          webViewRules.loadUrl("https://st.content.appsite.example/cricketruleshi.html");
        }else if(Belmevik.getInstance().getBelmevikLanguage().codeStr.equals("kn")){
          webViewRules.loadUrl("https://st.content.appsite.example/cricketruleskn.html");
        }else if(Belmevik.getInstance().getBelmevikLanguage().codeStr.equals("bn")){
          webViewRules.loadUrl("https://st.content.appsite.example/cricketrulesbn.html");
        }else if(Belmevik.getInstance().getBelmevikLanguage().codeStr.equals("ta")){
          webViewRules.loadUrl("https://st.content.appsite.example/cricketrulesta.html");
        }else{
          webViewRules.loadUrl("https://st.content.appsite.example/cricketruleste.html");
        }
      }
      else if (rulesType==MenuHelperActivity.RulesTypes.Hourly.value){
        rootView.findViewById(R.id.ivCancel).setVisibility(View.GONE);
        webViewRules.loadUrl("https://www.appsite.example/hourly-quiz-rules.html");
      }
      else if (rulesType==MenuHelperActivity.RulesTypes.SecrityType.value){
        // The security and terms pages hide the image and show the cancel button, while the other
        // types hide the cancel button.
        rootView.findViewById(R.id.ivImage).setVisibility(View.GONE);
        rootView.findViewById(R.id.ivCancel).setVisibility(View.VISIBLE);
        webViewRules.loadUrl("https://gamesite.example/security-measures.html");
      }
      else if (rulesType==MenuHelperActivity.RulesTypes.VideoQuiz.value){
        rootView.findViewById(R.id.ivImage).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.ivCancel).setVisibility(View.GONE);
        // Loads a page bundled in the app's assets instead of fetching one over the network.
        webViewRules.loadUrl("file:///android_asset/videoQuizRule.html");
      }
      else if (rulesType==MenuHelperActivity.RulesTypes.termsConditions.value){
        rootView.findViewById(R.id.ivImage).setVisibility(View.GONE);
        rootView.findViewById(R.id.ivCancel).setVisibility(View.VISIBLE);
        webViewRules.loadUrl("https://gamesite.example/terms.html");
      }
      // The listener is attached for every type, even where the button is hidden. A click finishes
      // the whole host activity, not just this fragment.
      rootView.findViewById(R.id.ivCancel).setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          getActivity().finish();
        }
      });
    }

}
