/*
 * Maps layout resource ids of 74 fragment layouts to typed binding objects. getDataBinder turns a
 * resource id into a private index from 1 to 74 through INTERNAL_LAYOUT_ID_LOOKUP, checks that the
 * root view carries a tag, and hands the index to one of two switch methods split at 50. Those
 * methods compare the tag with the expected string before building the binding. getLayoutId runs
 * the reverse path from a tag string to a resource id, convertBrIdToString turns a variable id
 * into its name, and collectDependencies returns three further mappers. The lookup tables are
 * filled once in static initializers and must agree entry for entry.
 */
package com.zentevia.klbb;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding2.AboutInfoBindingImpl;
import app.databinding2.AgentDetailBindingImpl;
import app.databinding2.AgentListBindingImpl;
import app.databinding2.AppBarRefreshBinding;
import app.databinding2.BalanceFragmentBindingImpl;
import app.databinding2.BankCardBinding;
import app.databinding2.BankCardBinding2;
import app.databinding2.BankCardBindingImpl;
import app.databinding2.BankCardWithdrawBinding;
import app.databinding2.CardBindingImpl;
import app.databinding2.CheckItemBindingImpl;
import app.databinding2.DrawerBinding;
import app.databinding2.DrawerBinding3;
import app.databinding2.DrawerFilterBindingImpl;
import app.databinding2.FeedbackBindingImpl;
import app.databinding2.FilterDrawerBinding;
import app.databinding2.FilterListBinding;
import app.databinding2.FilterPanelBinding;
import app.databinding2.HomeBinding;
import app.databinding2.HomeTabsBinding;
import app.databinding2.IdCardBindingImpl;
import app.databinding2.InvoiceBindingImpl;
import app.databinding2.ListBinding;
import app.databinding2.ListFilterBindingImpl;
import app.databinding2.LogoffBindingImpl;
import app.databinding2.LoginBinding;
import app.databinding2.LoginBinding2;
import app.databinding2.LoginBindingImpl;
import app.databinding2.MainTabBindingImpl;
import app.databinding2.MerchantButtonsBinding;
import app.databinding2.PageListBindingImpl;
import app.databinding2.PartnerInfoBinding;
import app.databinding2.PasswordChangeBinding;
import app.databinding2.PermissionSettingBindingImpl;
import app.databinding2.PersonalBinding;
import app.databinding2.PersonalCenterBindingImpl;
import app.databinding2.PersonalDetailBindingImpl;
import app.databinding2.PhotoCardsBinding;
import app.databinding2.PosTotalBinding;
import app.databinding2.ProfileBindingImpl;
import app.databinding2.ProxyFilterBindingImpl;
import app.databinding2.ProxySelectBinding;
import app.databinding2.ProxySelectBindingImpl;
import app.databinding2.QueryListBinding;
import app.databinding2.RecordFilterBinding;
import app.databinding2.RecyclerBinding;
import app.databinding2.RefreshListBinding;
import app.databinding2.RefreshListBinding2;
import app.databinding2.RefreshListTypeBinding;
import app.databinding2.RefreshLoadMoreBinding;
import app.databinding2.RefreshLoadMoreBottomBinding;
import app.databinding2.ResetPasswordBindingImpl;
import app.databinding2.RewardSettingBindingImpl;
import app.databinding2.SearchDrawerBindingImpl;
import app.databinding2.SearchListBinding2;
import app.databinding2.SearchListBindingImpl;
import app.databinding2.SearchSelectorBinding;
import app.databinding2.SearchTypeBinding;
import app.databinding2.StatusListBinding;
import app.databinding2.SwipeHeaderListBinding;
import app.databinding2.TabPagerBinding3;
import app.databinding2.TabPagerBindingImpl;
import app.databinding2.TabPagerBindingImpl2;
import app.databinding2.TabPagerBindingImpl3;
import app.databinding2.TerminalDetailBinding;
import app.databinding2.TerminalTransBinding;
import app.databinding2.TimeFilterListBinding;
import app.databinding2.TimeRangeBinding;
import app.databinding2.TimeRangeSheetBinding;
import app.databinding2.TipListBinding;
import app.databinding2.TransferBindingImpl;
import app.databinding2.UnionDetailBindingImpl;
import app.databinding2.WalletHomeBinding;
import app.databinding2.WebViewBinding;

import com.zentevia.letk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Answers only for the layouts listed in its own tables and returns null or 0 for anything else,
 * so a caller can move on to another mapper, such as one returned by collectDependencies. It holds
 * no instance state: every method reads static tables, so any number of instances behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The LAYOUT_ constants are private indexes, not resource ids. They run without gaps from 1 to
   * 74, in the same order as the switch cases and the static puts. They start at 1 because a
   * missing key in INTERNAL_LAYOUT_ID_LOOKUP reads back as 0, and 0 must mean an unknown layout. A
   * new layout needs a constant here, a put in each layout table, and a case in the switch method
   * that its number selects.
   */
  private static final int LAYOUT_FRAGMENTABOUTUS = 1;

  private static final int LAYOUT_FRAGMENTACCOUNT = 2;

  private static final int LAYOUT_FRAGMENTALLIANCEDEFAULT = 3;

  private static final int LAYOUT_FRAGMENTALLIENCECOST = 4;

  private static final int LAYOUT_FRAGMENTBANK = 5;

  private static final int LAYOUT_FRAGMENTBANKBRANCH = 6;

  private static final int LAYOUT_FRAGMENTBANKMODIFY = 7;

  private static final int LAYOUT_FRAGMENTCOMPANIES = 8;

  private static final int LAYOUT_FRAGMENTDSHOME = 9;

  private static final int LAYOUT_FRAGMENTDSMAIN = 10;

  private static final int LAYOUT_FRAGMENTDSPERSONAL = 11;

  private static final int LAYOUT_FRAGMENTDSPERSONALINFO = 12;

  private static final int LAYOUT_FRAGMENTFEE = 13;

  private static final int LAYOUT_FRAGMENTFEEDBACK = 14;

  private static final int LAYOUT_FRAGMENTFORGOT = 15;

  private static final int LAYOUT_FRAGMENTHOME = 16;

  private static final int LAYOUT_FRAGMENTHOMEMENUSUB = 17;

  private static final int LAYOUT_FRAGMENTID = 18;

  private static final int LAYOUT_FRAGMENTINCOME = 19;

  private static final int LAYOUT_FRAGMENTINCOMEDETAIL = 20;

  private static final int LAYOUT_FRAGMENTINCOMEMONTH = 21;

  private static final int LAYOUT_FRAGMENTINCOMEWAITING = 22;

  private static final int LAYOUT_FRAGMENTLOGIN = 23;

  private static final int LAYOUT_FRAGMENTLOGOFFDETAILS = 24;

  private static final int LAYOUT_FRAGMENTLOGOFFSAFECHECK = 25;

  private static final int LAYOUT_FRAGMENTLOGOFFSUCCESS = 26;

  private static final int LAYOUT_FRAGMENTMAIN = 27;

  private static final int LAYOUT_FRAGMENTMERCHANT = 28;

  private static final int LAYOUT_FRAGMENTMERCHANTMANAGE = 29;

  private static final int LAYOUT_FRAGMENTMERCHANTTRANSDETAIL = 30;

  private static final int LAYOUT_FRAGMENTMESSAGE = 31;

  private static final int LAYOUT_FRAGMENTMESSAGETAB = 32;

  private static final int LAYOUT_FRAGMENTMESSAGEWEB = 33;

  private static final int LAYOUT_FRAGMENTPERMISSION = 34;

  private static final int LAYOUT_FRAGMENTPERMISSOPNDETAILS = 35;

  private static final int LAYOUT_FRAGMENTPERSONAL = 36;

  private static final int LAYOUT_FRAGMENTPERSONALINFO = 37;

  private static final int LAYOUT_FRAGMENTPROXY = 38;

  private static final int LAYOUT_FRAGMENTPROXYCOST = 39;

  private static final int LAYOUT_FRAGMENTPROXYCOSTINNER = 40;

  private static final int LAYOUT_FRAGMENTPROXYCOSTOUTER = 41;

  private static final int LAYOUT_FRAGMENTPROXYEXPAND = 42;

  private static final int LAYOUT_FRAGMENTPROXYEXPANDINNER = 43;

  private static final int LAYOUT_FRAGMENTPROXYEXPANDOUTER = 44;

  private static final int LAYOUT_FRAGMENTPROXYMANAGE = 45;

  private static final int LAYOUT_FRAGMENTRESETPWD = 46;

  private static final int LAYOUT_FRAGMENTREWARDAREA = 47;

  private static final int LAYOUT_FRAGMENTREWARDMODE = 48;

  private static final int LAYOUT_FRAGMENTREWARDQUERY = 49;

  /**
   * Index 50 is the last one handled by internalGetViewDataBinding0, since (50 - 1) / 50 is 0.
   */
  private static final int LAYOUT_FRAGMENTREWARDSELECTOR = 50;

  /**
   * Index 51 is the first one routed to internalGetViewDataBinding1, because (51 - 1) / 50 is 1.
   */
  private static final int LAYOUT_FRAGMENTSAFE = 51;

  private static final int LAYOUT_FRAGMENTTABPROXY = 52;

  private static final int LAYOUT_FRAGMENTTABUNION = 53;

  private static final int LAYOUT_FRAGMENTTERMINAL = 54;

  private static final int LAYOUT_FRAGMENTTERMINALDETAIL = 55;

  private static final int LAYOUT_FRAGMENTTERMINALFEE = 56;

  private static final int LAYOUT_FRAGMENTTERMINALFEEAREA = 57;

  private static final int LAYOUT_FRAGMENTTERMINALFEEQUERY = 58;

  private static final int LAYOUT_FRAGMENTTERMINALFEESELECTOR = 59;

  private static final int LAYOUT_FRAGMENTTERMINALFEESETTING = 60;

  private static final int LAYOUT_FRAGMENTTERMINALQUERY = 61;

  private static final int LAYOUT_FRAGMENTTERMINALSTATISTICS = 62;

  private static final int LAYOUT_FRAGMENTTERMINALSUBPROXY = 63;

  private static final int LAYOUT_FRAGMENTTERMINALTRANSFER = 64;

  private static final int LAYOUT_FRAGMENTTERMINALTRANSFERAREA = 65;

  private static final int LAYOUT_FRAGMENTTERMINALTRANSFERQUERY = 66;

  private static final int LAYOUT_FRAGMENTTERMINALTRANSFERSELECTOR = 67;

  private static final int LAYOUT_FRAGMENTTERMINALTRANSFERBACK = 68;

  private static final int LAYOUT_FRAGMENTTERMINALTRANSFERBACKAREA = 69;

  private static final int LAYOUT_FRAGMENTTERMINALTRANSFERBACKSELECTOR = 70;

  private static final int LAYOUT_FRAGMENTTRANSFERTO = 71;

  private static final int LAYOUT_FRAGMENTUNIONMANAGE = 72;

  private static final int LAYOUT_FRAGMENTUPLOADBANK = 73;

  /**
   * Index 74 is the highest in use, and (74 - 1) / 50 is still 1. Index 101 or higher would
   * compute group 2, for which getDataBinder has no case, so a layout numbered that high would
   * also need a third switch method and a case 2 in the dispatch.
   */
  private static final int LAYOUT_FRAGMENTWITHDRAW = 74;

  /**
   * Translates resource ids from R.layout into the private indexes above. SparseIntArray keeps its
   * keys sorted and finds them by binary search, so the puts need not come in resource-id order.
   * get returns 0 for an absent key, which getDataBinder treats as a layout this mapper does not
   * own. The field is public and its contents can be changed, so a put made anywhere would change
   * dispatch for every caller.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(74);

  static {
    // Fills the table once when the class loads, so the mapping exists before any getDataBinder
    // call. Each put pairs one resource id with one index. If two resource ids shared an index,
    // both would build the same binding. If a resource id were put twice, only its last index
    // would survive.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about_us, LAYOUT_FRAGMENTABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account, LAYOUT_FRAGMENTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_alliance_default, LAYOUT_FRAGMENTALLIANCEDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_allience_cost, LAYOUT_FRAGMENTALLIENCECOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bank, LAYOUT_FRAGMENTBANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bank_branch, LAYOUT_FRAGMENTBANKBRANCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bank_modify, LAYOUT_FRAGMENTBANKMODIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_companies, LAYOUT_FRAGMENTCOMPANIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ds_home, LAYOUT_FRAGMENTDSHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ds_main, LAYOUT_FRAGMENTDSMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ds_personal, LAYOUT_FRAGMENTDSPERSONAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ds_personal_info, LAYOUT_FRAGMENTDSPERSONALINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fee, LAYOUT_FRAGMENTFEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feedback, LAYOUT_FRAGMENTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forgot, LAYOUT_FRAGMENTFORGOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_menu_sub, LAYOUT_FRAGMENTHOMEMENUSUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_id, LAYOUT_FRAGMENTID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_income, LAYOUT_FRAGMENTINCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_income_detail, LAYOUT_FRAGMENTINCOMEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_income_month, LAYOUT_FRAGMENTINCOMEMONTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_income_waiting, LAYOUT_FRAGMENTINCOMEWAITING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_logoff_details, LAYOUT_FRAGMENTLOGOFFDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_logoff_safe_check, LAYOUT_FRAGMENTLOGOFFSAFECHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_logoff_success, LAYOUT_FRAGMENTLOGOFFSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_merchant, LAYOUT_FRAGMENTMERCHANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_merchant_manage, LAYOUT_FRAGMENTMERCHANTMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_merchant_trans_detail, LAYOUT_FRAGMENTMERCHANTTRANSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message, LAYOUT_FRAGMENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_tab, LAYOUT_FRAGMENTMESSAGETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_web, LAYOUT_FRAGMENTMESSAGEWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_permission, LAYOUT_FRAGMENTPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_permissopn_details, LAYOUT_FRAGMENTPERMISSOPNDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal, LAYOUT_FRAGMENTPERSONAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal_info, LAYOUT_FRAGMENTPERSONALINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_proxy, LAYOUT_FRAGMENTPROXY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_proxy_cost, LAYOUT_FRAGMENTPROXYCOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_proxy_cost_inner, LAYOUT_FRAGMENTPROXYCOSTINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_proxy_cost_outer, LAYOUT_FRAGMENTPROXYCOSTOUTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_proxy_expand, LAYOUT_FRAGMENTPROXYEXPAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_proxy_expand_inner, LAYOUT_FRAGMENTPROXYEXPANDINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_proxy_expand_outer, LAYOUT_FRAGMENTPROXYEXPANDOUTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_proxy_manage, LAYOUT_FRAGMENTPROXYMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reset_pwd, LAYOUT_FRAGMENTRESETPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reward_area, LAYOUT_FRAGMENTREWARDAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reward_mode, LAYOUT_FRAGMENTREWARDMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reward_query, LAYOUT_FRAGMENTREWARDQUERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reward_selector, LAYOUT_FRAGMENTREWARDSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_safe, LAYOUT_FRAGMENTSAFE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_proxy, LAYOUT_FRAGMENTTABPROXY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_union, LAYOUT_FRAGMENTTABUNION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terminal, LAYOUT_FRAGMENTTERMINAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terminal_detail, LAYOUT_FRAGMENTTERMINALDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terminal_fee, LAYOUT_FRAGMENTTERMINALFEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terminal_fee_area, LAYOUT_FRAGMENTTERMINALFEEAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terminal_fee_query, LAYOUT_FRAGMENTTERMINALFEEQUERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terminal_fee_selector, LAYOUT_FRAGMENTTERMINALFEESELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terminal_fee_setting, LAYOUT_FRAGMENTTERMINALFEESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terminal_query, LAYOUT_FRAGMENTTERMINALQUERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terminal_statistics, LAYOUT_FRAGMENTTERMINALSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terminal_sub_proxy, LAYOUT_FRAGMENTTERMINALSUBPROXY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terminal_transfer, LAYOUT_FRAGMENTTERMINALTRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terminal_transfer_area, LAYOUT_FRAGMENTTERMINALTRANSFERAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terminal_transfer_query, LAYOUT_FRAGMENTTERMINALTRANSFERQUERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terminal_transfer_selector, LAYOUT_FRAGMENTTERMINALTRANSFERSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terminal_transferback, LAYOUT_FRAGMENTTERMINALTRANSFERBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terminal_transferback_area, LAYOUT_FRAGMENTTERMINALTRANSFERBACKAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terminal_transferback_selector, LAYOUT_FRAGMENTTERMINALTRANSFERBACKSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transfer_to, LAYOUT_FRAGMENTTRANSFERTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_union_manage, LAYOUT_FRAGMENTUNIONMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_upload_bank, LAYOUT_FRAGMENTUPLOADBANK);
    // Closes the 74 entries, the same count passed to the SparseIntArray constructor, so the table
    // is sized for exactly these puts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_withdraw, LAYOUT_FRAGMENTWITHDRAW);
  }

  /**
   * Builds the binding for indexes 1 to 50. Each case accepts only its exact tag string and then
   * constructs the binding from the given component and root view. Any other tag, including null
   * or an object that is not a String, ends in IllegalArgumentException. An index outside this
   * group matches no case and falls through to return null, so a call with 51 yields null instead
   * of an exception.
   */
  public final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Switches on the private index, not the resource id; getDataBinder has already translated the
    // id and chosen this method by dividing by 50.
    switch(internalId) {
      case  LAYOUT_FRAGMENTABOUTUS: {
        // The literal is the receiver of equals, so a null tag gives false here instead of a
        // NullPointerException, and a tag of another type never matches. Example: a view tagged
        // "layout/fragment_about_us_0" and routed with index 1 gets an AboutInfoBindingImpl.
        if ("layout/fragment_about_us_0".equals(tag)) {
          return new AboutInfoBindingImpl(component, view);
        }
        // Reached when the index is known but the tag differs, for instance when the view came
        // from another layout. The message appends the received tag through string concatenation,
        // which prints "null" for a null tag.
        throw new IllegalArgumentException("The tag for fragment_about_us is invalid. Received: " + tag);
      }
      // Every case follows the same two steps: an exact match on the tag string, then either a new
      // binding or an IllegalArgumentException that names the layout. The binding class is fixed
      // per case, so each layout index maps to exactly one class.
      case  LAYOUT_FRAGMENTACCOUNT: {
        if ("layout/fragment_account_0".equals(tag)) {
          return new BalanceFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTALLIANCEDEFAULT: {
        // The match is exact and case-sensitive, so a tag that differs by a character, a space or
        // its suffix is rejected and reaches the throw below.
        if ("layout/fragment_alliance_default_0".equals(tag)) {
          return new RefreshLoadMoreBottomBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_alliance_default is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTALLIENCECOST: {
        if ("layout/fragment_allience_cost_0".equals(tag)) {
          return new RefreshListTypeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_allience_cost is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBANK: {
        if ("layout/fragment_bank_0".equals(tag)) {
          return new BankCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bank is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBANKBRANCH: {
        if ("layout/fragment_bank_branch_0".equals(tag)) {
          return new TipListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bank_branch is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBANKMODIFY: {
        if ("layout/fragment_bank_modify_0".equals(tag)) {
          return new BankCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bank_modify is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMPANIES: {
        if ("layout/fragment_companies_0".equals(tag)) {
          return new PageListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_companies is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDSHOME: {
        if ("layout/fragment_ds_home_0".equals(tag)) {
          return new WalletHomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ds_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDSMAIN: {
        if ("layout/fragment_ds_main_0".equals(tag)) {
          return new HomeTabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ds_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDSPERSONAL: {
        if ("layout/fragment_ds_personal_0".equals(tag)) {
          return new PersonalCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ds_personal is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDSPERSONALINFO: {
        if ("layout/fragment_ds_personal_info_0".equals(tag)) {
          return new PersonalDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ds_personal_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEE: {
        if ("layout/fragment_fee_0".equals(tag)) {
          return new CardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fee is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDBACK: {
        if ("layout/fragment_feedback_0".equals(tag)) {
          return new FeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORGOT: {
        if ("layout/fragment_forgot_0".equals(tag)) {
          return new ResetPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_forgot is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new HomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMEMENUSUB: {
        if ("layout/fragment_home_menu_sub_0".equals(tag)) {
          return new RecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_menu_sub is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTID: {
        if ("layout/fragment_id_0".equals(tag)) {
          return new IdCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_id is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINCOME: {
        if ("layout/fragment_income_0".equals(tag)) {
          return new RecordFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_income is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINCOMEDETAIL: {
        if ("layout/fragment_income_detail_0".equals(tag)) {
          return new SwipeHeaderListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_income_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINCOMEMONTH: {
        if ("layout/fragment_income_month_0".equals(tag)) {
          return new TimeFilterListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_income_month is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINCOMEWAITING: {
        if ("layout/fragment_income_waiting_0".equals(tag)) {
          return new ListFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_income_waiting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new LoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGOFFDETAILS: {
        if ("layout/fragment_logoff_details_0".equals(tag)) {
          return new CheckItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_logoff_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGOFFSAFECHECK: {
        if ("layout/fragment_logoff_safe_check_0".equals(tag)) {
          // Which case runs is decided by the index and the tag string, not by the binding class
          // name. Renaming a binding class changes nothing here as long as its constructor still
          // takes (component, view).
          return new LoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_logoff_safe_check is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGOFFSUCCESS: {
        if ("layout/fragment_logoff_success_0".equals(tag)) {
          return new LoginBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_logoff_success is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAIN: {
        if ("layout/fragment_main_0".equals(tag)) {
          return new MainTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMERCHANT: {
        if ("layout/fragment_merchant_0".equals(tag)) {
          return new SearchDrawerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_merchant is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMERCHANTMANAGE: {
        if ("layout/fragment_merchant_manage_0".equals(tag)) {
          return new MerchantButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_merchant_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMERCHANTTRANSDETAIL: {
        if ("layout/fragment_merchant_trans_detail_0".equals(tag)) {
          return new AppBarRefreshBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_merchant_trans_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGE: {
        if ("layout/fragment_message_0".equals(tag)) {
          return new TabPagerBindingImpl3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGETAB: {
        if ("layout/fragment_message_tab_0".equals(tag)) {
          return new RefreshListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGEWEB: {
        if ("layout/fragment_message_web_0".equals(tag)) {
          return new WebViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message_web is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPERMISSION: {
        if ("layout/fragment_permission_0".equals(tag)) {
          return new PhotoCardsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPERMISSOPNDETAILS: {
        if ("layout/fragment_permissopn_details_0".equals(tag)) {
          return new PermissionSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_permissopn_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPERSONAL: {
        if ("layout/fragment_personal_0".equals(tag)) {
          return new PersonalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_personal is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPERSONALINFO: {
        if ("layout/fragment_personal_info_0".equals(tag)) {
          return new AgentDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_personal_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROXY: {
        if ("layout/fragment_proxy_0".equals(tag)) {
          return new InvoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_proxy is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROXYCOST: {
        if ("layout/fragment_proxy_cost_0".equals(tag)) {
          return new ListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_proxy_cost is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROXYCOSTINNER: {
        if ("layout/fragment_proxy_cost_inner_0".equals(tag)) {
          // This case and the next use different classes, TabPagerBindingImpl and
          // TabPagerBindingImpl2. Each case must keep its own class, because the tag check only
          // proves that the view came from the named layout, not that the chosen class fits it.
          return new TabPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_proxy_cost_inner is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROXYCOSTOUTER: {
        if ("layout/fragment_proxy_cost_outer_0".equals(tag)) {
          return new TabPagerBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_proxy_cost_outer is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROXYEXPAND: {
        if ("layout/fragment_proxy_expand_0".equals(tag)) {
          return new RefreshLoadMoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_proxy_expand is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROXYEXPANDINNER: {
        if ("layout/fragment_proxy_expand_inner_0".equals(tag)) {
          return new TabPagerBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_proxy_expand_inner is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROXYEXPANDOUTER: {
        if ("layout/fragment_proxy_expand_outer_0".equals(tag)) {
          return new ProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_proxy_expand_outer is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROXYMANAGE: {
        if ("layout/fragment_proxy_manage_0".equals(tag)) {
          return new SearchSelectorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_proxy_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESETPWD: {
        if ("layout/fragment_reset_pwd_0".equals(tag)) {
          return new PasswordChangeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reset_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREWARDAREA: {
        if ("layout/fragment_reward_area_0".equals(tag)) {
          return new TerminalTransBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reward_area is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREWARDMODE: {
        if ("layout/fragment_reward_mode_0".equals(tag)) {
          return new FilterDrawerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reward_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREWARDQUERY: {
        if ("layout/fragment_reward_query_0".equals(tag)) {
          return new QueryListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reward_query is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREWARDSELECTOR: {
        if ("layout/fragment_reward_selector_0".equals(tag)) {
          // Last case of this group, index 50; index 51 continues in internalGetViewDataBinding1.
          return new ProxySelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reward_selector is invalid. Received: " + tag);
      }
    }
    // Reached only when the index belongs to no case above, such as an index from the second
    // group; getDataBinder then returns this null unchanged.
    return null;
  }

  /**
   * Builds the binding for indexes 51 to 74, the group getDataBinder chooses when (index - 1) / 50
   * is 1. Like internalGetViewDataBinding0 it accepts only the exact tag or throws
   * IllegalArgumentException, and it returns null for an index with no case here, such as 1.
   */
  public final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Worked path: getDataBinder receives R.layout.fragment_safe, the lookup yields 51, (51 - 1)
      // / 50 gives 1, and this case returns a LogoffBindingImpl when the tag is
      // "layout/fragment_safe_0".
      case  LAYOUT_FRAGMENTSAFE: {
        if ("layout/fragment_safe_0".equals(tag)) {
          return new LogoffBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_safe is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTABPROXY: {
        if ("layout/fragment_tab_proxy_0".equals(tag)) {
          return new PartnerInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_proxy is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTABUNION: {
        if ("layout/fragment_tab_union_0".equals(tag)) {
          return new UnionDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_union is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTERMINAL: {
        if ("layout/fragment_terminal_0".equals(tag)) {
          return new TerminalDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_terminal is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTERMINALDETAIL: {
        if ("layout/fragment_terminal_detail_0".equals(tag)) {
          return new RefreshListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_terminal_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTERMINALFEE: {
        if ("layout/fragment_terminal_fee_0".equals(tag)) {
          return new DrawerFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_terminal_fee is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTERMINALFEEAREA: {
        if ("layout/fragment_terminal_fee_area_0".equals(tag)) {
          return new TimeRangeSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_terminal_fee_area is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTERMINALFEEQUERY: {
        if ("layout/fragment_terminal_fee_query_0".equals(tag)) {
          return new SearchTypeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_terminal_fee_query is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTERMINALFEESELECTOR: {
        if ("layout/fragment_terminal_fee_selector_0".equals(tag)) {
          return new FilterPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_terminal_fee_selector is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTERMINALFEESETTING: {
        if ("layout/fragment_terminal_fee_setting_0".equals(tag)) {
          return new RewardSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_terminal_fee_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTERMINALQUERY: {
        if ("layout/fragment_terminal_query_0".equals(tag)) {
          return new SearchListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_terminal_query is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTERMINALSTATISTICS: {
        if ("layout/fragment_terminal_statistics_0".equals(tag)) {
          return new PosTotalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_terminal_statistics is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTERMINALSUBPROXY: {
        if ("layout/fragment_terminal_sub_proxy_0".equals(tag)) {
          return new AgentListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_terminal_sub_proxy is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTERMINALTRANSFER: {
        if ("layout/fragment_terminal_transfer_0".equals(tag)) {
          // The tag for each layout here is "layout/" plus the layout name plus "_0", the same
          // string stored under that layout in InnerLayoutIdLookup, so getLayoutId and this switch
          // agree on the same view.
          return new DrawerBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_terminal_transfer is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTERMINALTRANSFERAREA: {
        if ("layout/fragment_terminal_transfer_area_0".equals(tag)) {
          return new TransferBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_terminal_transfer_area is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTERMINALTRANSFERQUERY: {
        if ("layout/fragment_terminal_transfer_query_0".equals(tag)) {
          return new SearchListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_terminal_transfer_query is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTERMINALTRANSFERSELECTOR: {
        if ("layout/fragment_terminal_transfer_selector_0".equals(tag)) {
          return new ProxySelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_terminal_transfer_selector is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTERMINALTRANSFERBACK: {
        if ("layout/fragment_terminal_transferback_0".equals(tag)) {
          return new DrawerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_terminal_transferback is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTERMINALTRANSFERBACKAREA: {
        if ("layout/fragment_terminal_transferback_area_0".equals(tag)) {
          return new TimeRangeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_terminal_transferback_area is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTERMINALTRANSFERBACKSELECTOR: {
        if ("layout/fragment_terminal_transferback_selector_0".equals(tag)) {
          return new ProxyFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_terminal_transferback_selector is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRANSFERTO: {
        if ("layout/fragment_transfer_to_0".equals(tag)) {
          return new StatusListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_transfer_to is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUNIONMANAGE: {
        if ("layout/fragment_union_manage_0".equals(tag)) {
          return new FilterListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_union_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUPLOADBANK: {
        if ("layout/fragment_upload_bank_0".equals(tag)) {
          return new BankCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_upload_bank is invalid. Received: " + tag);
      }
      // Index 74, the last case. A layout added after it belongs in this method as long as its
      // index stays at or below 100.
      case  LAYOUT_FRAGMENTWITHDRAW: {
        if ("layout/fragment_withdraw_0".equals(tag)) {
          return new BankCardWithdrawBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_withdraw is invalid. Received: " + tag);
      }
    }
    // Same fall-through as the first group: an index with no case here returns null.
    return null;
  }

  /**
   * Single-root entry point. A resource id missing from INTERNAL_LAYOUT_ID_LOOKUP returns null
   * without reading the view's tag, so a layout owned by another mapper costs one binary search
   * and nothing more.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A lookup miss yields 0, which the next test rejects; every stored index lies between 1 and
    // 74.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts this mapper owns; the switch methods then compare it with
      // the string expected for that layout.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to any string, so it fails here
      // with RuntimeException before a switch runs, instead of with the IllegalArgumentException
      // from the tag comparison.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Splits indexes into groups of 50: 1 to 50 give 0, and 51 to 100 give 1. Subtracting 1
      // first keeps 50 in group 0. Without the shift, 50 / 50 and 51 / 50 would both be 1. With
      // it, 49 / 50 is 0 and 50 / 50 is 1.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unknown layouts and for a group number with no case. No stored index produces
    // the second, as the largest, 74, gives group 1.
    return null;
  }

  /**
   * Overload for a layout inflated with several root views. It returns null on every path. Null or
   * empty arrays return at once, unknown layouts skip the check, and for known layouts only the
   * first view's tag is checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] access below; without it an empty array would throw
    // ArrayIndexOutOfBoundsException and a null array a NullPointerException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload; 0 again means the layout is not in this
    // mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read, and the other views are not consulted. A known layout
      // whose first view has no tag throws RuntimeException instead of returning null, and a null
      // first element throws NullPointerException on getTag.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout id, the same kind of id getDataBinder
   * accepts. Example: "layout/fragment_withdraw_0" gives R.layout.fragment_withdraw, which
   * INTERNAL_LAYOUT_ID_LOOKUP then maps to index 74.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once. HashMap would accept a null key, but no entry is stored under
    // it, so the result would be 0 either way.
    if (tag == null) {
      return 0;
    }
    // The map holds boxed Integer values, so a missing tag yields null, which has to be tested
    // before unboxing to avoid a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // 0 stands for an unknown tag; Android never assigns 0 as a resource id, so callers can tell
    // the two outcomes apart.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored for a binding variable id, or null when the id is not in
   * InnerBrLookup, because SparseArray.get yields null for an absent key. Example: 17 gives
   * "loginModel", while 62 gives null because the keys stop at 61.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists further mappers to be consulted besides this one: the androidx base adapters mapper and
   * two more from other packages. Each call builds a new list with fresh instances, so a caller
   * that changes the list does not affect later results.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three adds, so the backing array never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // Fully qualified names are needed because each of these classes has the same simple name,
    // DataBinderMapperImpl, as this one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.velrorio.base.DataBinderMapperImpl());
    result.add(new com.youth.banner.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from binding variable ids to their names, read by convertBrIdToString. Keys run from 0
   * to 61 without gaps.
   */
  public static class InnerBrLookup {
    /**
     * SparseArray stores the int keys without boxing, and the capacity 62 equals the number of
     * puts.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(62);

    static {
      // Key 0 holds "_all"; the named variables start at 1.
      sKeys.put(0, "_all");
      sKeys.put(1, "accountModel");
      sKeys.put(2, "allianceDefaultModel");
      sKeys.put(3, "allienceCostModel");
      sKeys.put(4, "bankCardInfoBean");
      sKeys.put(5, "bankModel");
      sKeys.put(6, "bankModifyModel");
      sKeys.put(7, "commonModel");
      sKeys.put(8, "dsHomeModel");
      sKeys.put(9, "forgotModel");
      sKeys.put(10, "homeAgentBaseBean");
      sKeys.put(11, "homeModel");
      sKeys.put(12, "idModel");
      sKeys.put(13, "incomeModel");
      sKeys.put(14, "incomeMonthModel");
      sKeys.put(15, "incomeWaitingModel");
      sKeys.put(16, "invoice");
      sKeys.put(17, "loginModel");
      sKeys.put(18, "mInvoiceBeanCard");
      sKeys.put(19, "mInvoiceBeanTPad");
      sKeys.put(20, "main");
      sKeys.put(21, "merchantManageModel");
      sKeys.put(22, "merchantModel");
      sKeys.put(23, "partnerBaseModel");
      sKeys.put(24, "personalDetailBean");
      sKeys.put(25, "personalInfoModel");
      sKeys.put(26, "personalModel");
      sKeys.put(27, "posBillUpdateBean");
      sKeys.put(28, "posTotalTotalBean");
      sKeys.put(29, "proxyCostModel");
      sKeys.put(30, "proxyExpandModel");
      sKeys.put(31, "proxyManageModel");
      sKeys.put(32, "proxyModel");
      sKeys.put(33, "proxyTabModel");
      sKeys.put(34, "rewardAreaModel");
      sKeys.put(35, "rewardModeModel");
      sKeys.put(36, "rewardQueryModel");
      sKeys.put(37, "rewardSelectorModel");
      sKeys.put(38, "terminalFeeAreaModel");
      sKeys.put(39, "terminalFeeModel");
      sKeys.put(40, "terminalFeeSelectorModel");
      sKeys.put(41, "terminalFeeSettingModel");
      sKeys.put(42, "terminalModel");
      sKeys.put(43, "terminalQueryModel");
      sKeys.put(44, "terminalStatisticsModel");
      sKeys.put(45, "terminalSubProxyModel");
      sKeys.put(46, "terminalTransferAreaModel");
      sKeys.put(47, "terminalTransferBackModel");
      sKeys.put(48, "terminalTransferModel");
      sKeys.put(49, "terminalTransferQueryModel");
      sKeys.put(50, "terminalTransferSelectorModel");
      sKeys.put(51, "terminalTransferbackAreaModel");
      sKeys.put(52, "terminalTransferbackSelectorModel");
      sKeys.put(53, "totalElements");
      sKeys.put(54, "transferToModel");
      sKeys.put(55, "unionDetailBean");
      sKeys.put(56, "unionManageModel");
      sKeys.put(57, "unionTabModel");
      sKeys.put(58, "userInfo");
      sKeys.put(59, "userInfoBean");
      sKeys.put(60, "webModel");
      // Key 61 is the last one; any id above it, or below 0, reads back as null from
      // convertBrIdToString.
      sKeys.put(61, "withdrawModel");
    }
  }

  /**
   * Table from tag strings to R.layout ids, read by getLayoutId. Each key is the exact string that
   * the matching switch case compares against, so the two must change together. A tag renamed in
   * only one place would make getLayoutId and getDataBinder disagree about the same view.
   */
  public static class InnerLayoutIdLookup {
    /**
     * 74 entries, one for each layout index, though keyed by tag string rather than by index.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(74);

    static {
      // Filled once when InnerLayoutIdLookup is first used, normally from getLayoutId, not when
      // the outer class loads; the first getLayoutId call pays for building the map.
      sKeys.put("layout/fragment_about_us_0", R.layout.fragment_about_us);
      sKeys.put("layout/fragment_account_0", R.layout.fragment_account);
      sKeys.put("layout/fragment_alliance_default_0", R.layout.fragment_alliance_default);
      sKeys.put("layout/fragment_allience_cost_0", R.layout.fragment_allience_cost);
      sKeys.put("layout/fragment_bank_0", R.layout.fragment_bank);
      sKeys.put("layout/fragment_bank_branch_0", R.layout.fragment_bank_branch);
      sKeys.put("layout/fragment_bank_modify_0", R.layout.fragment_bank_modify);
      sKeys.put("layout/fragment_companies_0", R.layout.fragment_companies);
      sKeys.put("layout/fragment_ds_home_0", R.layout.fragment_ds_home);
      sKeys.put("layout/fragment_ds_main_0", R.layout.fragment_ds_main);
      sKeys.put("layout/fragment_ds_personal_0", R.layout.fragment_ds_personal);
      sKeys.put("layout/fragment_ds_personal_info_0", R.layout.fragment_ds_personal_info);
      sKeys.put("layout/fragment_fee_0", R.layout.fragment_fee);
      sKeys.put("layout/fragment_feedback_0", R.layout.fragment_feedback);
      sKeys.put("layout/fragment_forgot_0", R.layout.fragment_forgot);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_home_menu_sub_0", R.layout.fragment_home_menu_sub);
      sKeys.put("layout/fragment_id_0", R.layout.fragment_id);
      sKeys.put("layout/fragment_income_0", R.layout.fragment_income);
      sKeys.put("layout/fragment_income_detail_0", R.layout.fragment_income_detail);
      sKeys.put("layout/fragment_income_month_0", R.layout.fragment_income_month);
      sKeys.put("layout/fragment_income_waiting_0", R.layout.fragment_income_waiting);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_logoff_details_0", R.layout.fragment_logoff_details);
      sKeys.put("layout/fragment_logoff_safe_check_0", R.layout.fragment_logoff_safe_check);
      sKeys.put("layout/fragment_logoff_success_0", R.layout.fragment_logoff_success);
      sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
      sKeys.put("layout/fragment_merchant_0", R.layout.fragment_merchant);
      sKeys.put("layout/fragment_merchant_manage_0", R.layout.fragment_merchant_manage);
      sKeys.put("layout/fragment_merchant_trans_detail_0", R.layout.fragment_merchant_trans_detail);
      sKeys.put("layout/fragment_message_0", R.layout.fragment_message);
      sKeys.put("layout/fragment_message_tab_0", R.layout.fragment_message_tab);
      sKeys.put("layout/fragment_message_web_0", R.layout.fragment_message_web);
      sKeys.put("layout/fragment_permission_0", R.layout.fragment_permission);
      sKeys.put("layout/fragment_permissopn_details_0", R.layout.fragment_permissopn_details);
      sKeys.put("layout/fragment_personal_0", R.layout.fragment_personal);
      sKeys.put("layout/fragment_personal_info_0", R.layout.fragment_personal_info);
      sKeys.put("layout/fragment_proxy_0", R.layout.fragment_proxy);
      sKeys.put("layout/fragment_proxy_cost_0", R.layout.fragment_proxy_cost);
      sKeys.put("layout/fragment_proxy_cost_inner_0", R.layout.fragment_proxy_cost_inner);
      sKeys.put("layout/fragment_proxy_cost_outer_0", R.layout.fragment_proxy_cost_outer);
      sKeys.put("layout/fragment_proxy_expand_0", R.layout.fragment_proxy_expand);
      sKeys.put("layout/fragment_proxy_expand_inner_0", R.layout.fragment_proxy_expand_inner);
      sKeys.put("layout/fragment_proxy_expand_outer_0", R.layout.fragment_proxy_expand_outer);
      sKeys.put("layout/fragment_proxy_manage_0", R.layout.fragment_proxy_manage);
      sKeys.put("layout/fragment_reset_pwd_0", R.layout.fragment_reset_pwd);
      sKeys.put("layout/fragment_reward_area_0", R.layout.fragment_reward_area);
      sKeys.put("layout/fragment_reward_mode_0", R.layout.fragment_reward_mode);
      sKeys.put("layout/fragment_reward_query_0", R.layout.fragment_reward_query);
      sKeys.put("layout/fragment_reward_selector_0", R.layout.fragment_reward_selector);
      sKeys.put("layout/fragment_safe_0", R.layout.fragment_safe);
      sKeys.put("layout/fragment_tab_proxy_0", R.layout.fragment_tab_proxy);
      sKeys.put("layout/fragment_tab_union_0", R.layout.fragment_tab_union);
      sKeys.put("layout/fragment_terminal_0", R.layout.fragment_terminal);
      sKeys.put("layout/fragment_terminal_detail_0", R.layout.fragment_terminal_detail);
      sKeys.put("layout/fragment_terminal_fee_0", R.layout.fragment_terminal_fee);
      sKeys.put("layout/fragment_terminal_fee_area_0", R.layout.fragment_terminal_fee_area);
      sKeys.put("layout/fragment_terminal_fee_query_0", R.layout.fragment_terminal_fee_query);
      sKeys.put("layout/fragment_terminal_fee_selector_0", R.layout.fragment_terminal_fee_selector);
      sKeys.put("layout/fragment_terminal_fee_setting_0", R.layout.fragment_terminal_fee_setting);
      sKeys.put("layout/fragment_terminal_query_0", R.layout.fragment_terminal_query);
      sKeys.put("layout/fragment_terminal_statistics_0", R.layout.fragment_terminal_statistics);
      sKeys.put("layout/fragment_terminal_sub_proxy_0", R.layout.fragment_terminal_sub_proxy);
      sKeys.put("layout/fragment_terminal_transfer_0", R.layout.fragment_terminal_transfer);
      sKeys.put("layout/fragment_terminal_transfer_area_0", R.layout.fragment_terminal_transfer_area);
      sKeys.put("layout/fragment_terminal_transfer_query_0", R.layout.fragment_terminal_transfer_query);
      sKeys.put("layout/fragment_terminal_transfer_selector_0", R.layout.fragment_terminal_transfer_selector);
      sKeys.put("layout/fragment_terminal_transferback_0", R.layout.fragment_terminal_transferback);
      sKeys.put("layout/fragment_terminal_transferback_area_0", R.layout.fragment_terminal_transferback_area);
      sKeys.put("layout/fragment_terminal_transferback_selector_0", R.layout.fragment_terminal_transferback_selector);
      sKeys.put("layout/fragment_transfer_to_0", R.layout.fragment_transfer_to);
      sKeys.put("layout/fragment_union_manage_0", R.layout.fragment_union_manage);
      sKeys.put("layout/fragment_upload_bank_0", R.layout.fragment_upload_bank);
      // Last of the 74 tag entries, matching the last index and the last switch case.
      sKeys.put("layout/fragment_withdraw_0", R.layout.fragment_withdraw);
    }
  }
}
