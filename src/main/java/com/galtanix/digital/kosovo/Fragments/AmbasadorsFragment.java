/*
 * Shows three ambassador cards and opens a contact channel when one of their buttons is tapped.
 * onCreateView inflates the layout and binds the widget fields through ButterKnife. It then loads
 * the three avatars with Picasso, registers this fragment as the one click listener for eight
 * contact buttons, and gives each button a ripple in the ripple_pressed color. onClick tells the
 * buttons apart by view id. It hands a profile address to a view intent, or a mail address to a
 * send intent.
 */
package com.galtanix.digital.kosovo.Fragments;

import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.galtanix.digital.kosovo.R;
import com.galtanix.digital.kosovo.Utils.RippleDrawable;

public class AmbasadorsFragment extends Fragment implements View.OnClickListener {

	/**
	 * Field names must match those assigned in AmbasadorsFragment$$ViewInjector. Each field is
	 * null until ButterKnife.inject runs.
	 */
	@InjectView(R.id.first_ambassador_image)
	ImageView firstAmbassadorAvatar;

	@InjectView(R.id.first_ambassador_facebook)
	RelativeLayout firstAmbassadorFacebook;

	@InjectView(R.id.first_ambassador_mail)
	RelativeLayout firstAmbassadorMail;

	@InjectView(R.id.first_ambassador_twitter)
	RelativeLayout firstAmbassadorTwitter;

	@InjectView(R.id.second_ambassador_image)
	ImageView secondAmbassadorAvatar;

	@InjectView(R.id.second_ambassador_facebook)
	RelativeLayout secondAmbassadorFacebook;

	@InjectView(R.id.second_ambassador_mail)
	RelativeLayout secondAmbassadorMail;

	@InjectView(R.id.second_ambassador_twitter)
	RelativeLayout secondAmbassadorTwitter;

	@InjectView(R.id.third_ambassador_image)
	ImageView thirdAmbassadorAvatar;

	@InjectView(R.id.third_ambassador_mail)
	RelativeLayout thirdAmbassadorMail;

	@InjectView(R.id.third_ambassador_twitter)
	RelativeLayout thirdAmbassadorTwitter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_ambasadors,
				container, false);
		// Binding has to come before the three setup calls, since each of them dereferences the
		// injected fields.
		ButterKnife.inject(this, rootView);
		initiateViews();
		setListeners();
		setRipples();
		return rootView;
	}

	public void initiateViews() {
		// Picasso fetches each image asynchronously and sets it into the ImageView when it is
		// ready, so the view is returned before the avatars appear.
		Picasso.with(getActivity()).load("http://i.imgur.com/Kv5G6GC.jpg")
				.into(firstAmbassadorAvatar);
		Picasso.with(getActivity()).load("http://i.imgur.com/Zzzw460.jpg")
				.into(secondAmbassadorAvatar);
		Picasso.with(getActivity()).load("http://i.imgur.com/nIdoovl.jpg")
				.into(thirdAmbassadorAvatar);
	}

	/**
	 * A button left out here, or missing a case in onClick, does nothing when tapped.
	 */
	private void setListeners() {
		firstAmbassadorFacebook.setOnClickListener(this);
		firstAmbassadorTwitter.setOnClickListener(this);
		firstAmbassadorMail.setOnClickListener(this);
		secondAmbassadorFacebook.setOnClickListener(this);
		secondAmbassadorTwitter.setOnClickListener(this);
		secondAmbassadorMail.setOnClickListener(this);
		thirdAmbassadorTwitter.setOnClickListener(this);
		thirdAmbassadorMail.setOnClickListener(this);
	}

	public void setRipples() {
		RippleDrawable.createRipple(firstAmbassadorFacebook, getResources()
				.getColor(R.color.ripple_pressed));
		RippleDrawable.createRipple(firstAmbassadorTwitter, getResources()
				.getColor(R.color.ripple_pressed));
		RippleDrawable.createRipple(firstAmbassadorMail, getResources()
				.getColor(R.color.ripple_pressed));
		RippleDrawable.createRipple(secondAmbassadorFacebook, getResources()
				.getColor(R.color.ripple_pressed));
		RippleDrawable.createRipple(secondAmbassadorTwitter, getResources()
				.getColor(R.color.ripple_pressed));
		RippleDrawable.createRipple(secondAmbassadorMail, getResources()
				.getColor(R.color.ripple_pressed));
		RippleDrawable.createRipple(thirdAmbassadorTwitter, getResources()
				.getColor(R.color.ripple_pressed));
		RippleDrawable.createRipple(thirdAmbassadorMail, getResources()
				.getColor(R.color.ripple_pressed));
	}

	@Override
	public void onClick(View v) {
		// Each case matches an id registered in setListeners, and any other view falls to default
		// and is ignored. For example, a tap on second_ambassador_mail passes the second mail
		// address to mailIntent.
		switch (v.getId()) {
		case R.id.first_ambassador_facebook:
			facebookIntent("https://www.facebook.com/ambassador.one");
			break;
		case R.id.first_ambassador_twitter:
			twitterIntent("https://twitter.com/AmbassadorOne");
			break;
		case R.id.first_ambassador_mail:
			mailIntent("ambassador.one@mail.example");
			break;
		case R.id.second_ambassador_facebook:
			facebookIntent("https://www.facebook.com/ambassador.two");
			break;
		case R.id.second_ambassador_twitter:
			twitterIntent("https://twitter.com/AmbassadorTwo");
			break;
		case R.id.second_ambassador_mail:
			mailIntent("ambassador.two@mail.example");
			break;
		case R.id.third_ambassador_twitter:
			twitterIntent("https://twitter.com/AmbassadorThree");
			break;
		case R.id.third_ambassador_mail:
			mailIntent("ambassador.three@mail.example");
			break;
		default:
			break;
		}

	}

	/**
	 * Facebook and Twitter use the same flow: an ACTION_VIEW intent carrying the parsed address,
	 * for the system to route. If no activity handles it, startActivity throws
	 * ActivityNotFoundException, which is not caught here.
	 */
	private void facebookIntent(String ambassadorFacebookUrl) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(ambassadorFacebookUrl));
		startActivity(intent);
	}

	private void twitterIntent(String ambassadorTwitterUrl) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(ambassadorTwitterUrl));
		startActivity(intent);
	}

	private void mailIntent(String ambassadorMailAddress) {
		// The message/rfc822 type narrows handlers to mail apps. EXTRA_EMAIL takes a String array
		// even for one recipient.
		Intent email = new Intent(Intent.ACTION_SEND);
		email.setType("message/rfc822");
		email.putExtra(Intent.EXTRA_EMAIL, new String[] { ambassadorMailAddress });
		try {
			// The chooser shows the app picker on each send. If startActivity throws
			// ActivityNotFoundException, a short toast with the no-email-client text is shown
			// instead.
			startActivity(Intent.createChooser(email, "Send mail..."));
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(
					getActivity(),
					getResources().getString(
							R.string.no_email_client_installed_warning),
					Toast.LENGTH_SHORT).show();
		}
	}

}
