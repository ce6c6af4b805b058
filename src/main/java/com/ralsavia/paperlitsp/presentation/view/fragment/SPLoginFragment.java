package com.ralsavia.paperlitsp.presentation.view.fragment;

public class SPLoginFragment {
}
