package com.ralsavia.paperlitsp.presentation.view.fragment.digicontent;

public class DigiContentFragment {
}
