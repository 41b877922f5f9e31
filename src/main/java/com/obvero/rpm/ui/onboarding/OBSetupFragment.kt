/*
 * Puts the company contact into the device address book as one onboarding step. Tapping save
 * checks the WRITE_CONTACTS permission through RxPermissions and then loads the remote version and
 * the company contact. It deletes any raw contact saved earlier and inserts a new one in one
 * batch. If that batch throws, it opens the system insert-or-edit contact screen instead. The
 * saved raw contact id is read from AppRepository when the view is created and written back after
 * an insert. Every finishing path goes through saveContactResult.
 */
package com.obvero.rpm.ui.onboarding

import android.Manifest
import android.app.Dialog
import android.content.ContentProviderOperation
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.OperationApplicationException
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.provider.ContactsContract
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone

import com.obvero.core.data.api.response.CompanyContact
import com.obvero.core.helper.CoreDeviceHelper
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.rpm.R
import com.obvero.rpm.data.repository.AppRepository
import com.obvero.rpm.data.repository.RemoteVersionRepository
import com.obvero.rpm.databinding.FragmentObstepBinding
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.ui.dialog.CoreLoadingDialog
import com.tbruyelle.rxpermissions3.RxPermissions

import dagger.hilt.android.AndroidEntryPoint

import es.dmoral.toasty.Toasty

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

import timber.log.Timber

/**
 * When cb is null the skip button is hidden, and finishing goes back through the activity's back
 * dispatcher instead of calling the listener.
 */
@AndroidEntryPoint
class OBSetupFragment(private val cb: DiagnosticListener? = null) : Hilt_OBSetupFragment() {
    private var binding: FragmentObstepBinding? = null

    @Inject
    lateinit var versionRepo: AppRepository

    @Inject
    lateinit var remoteVersionRepository: RemoteVersionRepository

    private var rxPermissions: RxPermissions? = null
    private val compositeDisposable = CompositeDisposable()
    /**
     * The value -1 means no raw contact from this app is on record, so saveContact has nothing to
     * delete first.
     */
    private var contactRawId = -1L
    private var contactVersion = -1
    /**
     * Starts as false and is set with postValue from RxJava threads. The observer in onViewCreated
     * shows or hides the loading dialog to match it.
     */
    private val isLoadingLiveEvent = SingleLiveEvent(false)
    private var spotsDialog: Dialog? = null

    /**
     * This is registered as a field because registerForActivityResult must be called before the
     * fragment is created. The result code is ignored, so the step ends however the user leaves
     * the contact editor.
     */
    private val saveObveRoContactIntent =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) {
            saveContactResult()
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentObstepBinding.inflate(inflater, container, false)
        // checkWriteContactPermission and clickSaveContact dereference this with !!, so they
        // depend on this view already being created.
        rxPermissions = RxPermissions(this)
        return binding!!.root
    }

    private fun checkWriteContactPermission(): Boolean {
        return rxPermissions!!.isGranted(Manifest.permission.WRITE_CONTACTS)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The stored id is loaded here so that a later save can delete the copy written on an
        // earlier run before it inserts a new one.
        contactRawId = versionRepo.getContactRawId()
        contactVersion = versionRepo.contactVersion
        binding!!.btnSave.setOnClickListener {
            clickSaveContact()
        }
        binding!!.btnSkip.setOnClickListener {
            saveContactResult()
        }
        if (cb == null) {
            binding!!.btnSkip.isGone = true
        }
        isLoadingLiveEvent.observe(viewLifecycleOwner) {
            if (it) {
                // The old dialog is dismissed before a new one is created, so two true values in a
                // row never leave two dialogs on screen.
                spotsDialog?.dismiss()
                spotsDialog =
                    CoreLoadingDialog.load(requireContext())
            } else {
                spotsDialog?.dismiss()
            }
        }
    }

    /**
     * If the permission is held, it saves at once. Otherwise it asks for it: a grant goes on to
     * the save, a denial shows a dialog that leads to app settings, and a stream error shows an
     * error toast.
     */
    private fun clickSaveContact() {
        if (!checkWriteContactPermission()) {
            compositeDisposable.add(
                rxPermissions!!
                    .request(Manifest.permission.WRITE_CONTACTS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { isGranted ->
                            if (isGranted) {
                                doSaveContactEvent()
                            } else {
                                showPermissionRequiredDialog(
                                    requireContext(),
                                    getString(R.string.write_contact_permission_required_desc),
                                )
                            }
                        },
                        {
                            Toasty.error(
                                requireContext(),
                                R.string.write_contact_permission_required_desc,
                            ).show()
                        },
                    ),
            )
        } else {
            doSaveContactEvent()
        }
    }

    /**
     * Runs checkNewVersion, then fetchObveRoContact, and pairs the contact version with the
     * contact for saveContact on the main thread. doFinally clears the loading flag after both
     * success and error. A failure at either step shows only the request_failed toast.
     */
    private fun doSaveContactEvent() {
        compositeDisposable.add(
            this.remoteVersionRepository
                .checkNewVersion(CoreDeviceHelper.getVersionName(requireContext()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    isLoadingLiveEvent.postValue(true)
                }
                .map {
                    // A missing version counts as 1, so a null currentContactVersion is stored as
                    // 1 after the save.
                    it.currentContactVersion ?: 1
                }.flatMap { currentContactVersion ->
                    remoteVersionRepository.fetchObveRoContact().map {
                        Pair(currentContactVersion, it)
                    }
                }.doFinally {
                    isLoadingLiveEvent.postValue(false)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        saveContact(it)
                    },
                    {
                        Toasty.error(requireContext(), R.string.request_failed).show()
                    },
                ),
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes pending requests so that their callbacks do not call requireContext on a
        // detached view, and it keeps the container usable when a new view is created.
        compositeDisposable.clear()
        binding = null
    }

    /**
     * The old raw contact is deleted before the insert so that only one copy of the company
     * contact is left.
     */
    private fun saveContact(pair: Pair<Int, CompanyContact>) {
        if (contactRawId != -1L) {
            deleteContact(contactRawId)
        }
        saveContactDirectly(pair)
    }

    private fun saveContactResult() {
        spotsDialog?.dismiss()
        // run executes only when cb is null. With a listener set, onFinish alone ends the step.
        cb?.onFinish() ?: run {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Builds one batch: a raw contact with a null account, then a name row, one row for each phone
     * number and an email row. Each data row points back to result 0, so it attaches to the raw
     * contact inserted in the same batch.
     */
    private fun saveContactDirectly(pair: Pair<Int, CompanyContact>) {
        val contact = pair.second
        val version = pair.first
        val name = contact.companyName
        val email = contact.email

        // Define the ContentProviderOperation list to insert the contact
        val ops =
            ArrayList<ContentProviderOperation>().apply {
                // Add contact
                add(
                    ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                        .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                        .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                        .build(),
                )
                // Add name
                add(
                    ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                        .withValue(
                            ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
                        )
                        .withValue(
                            ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
                            name,
                        )
                        .build(),
                )
                // Add phone
                contact.phoneNumbers.indices.forEach {
                    // Each number becomes its own work-type Phone row. An empty list adds no phone
                    // rows and still saves the name and email.
                    add(
                        ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                            .withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                            )
                            .withValue(
                                ContactsContract.CommonDataKinds.Phone.NUMBER,
                                contact.phoneNumbers[it],
                            )
                            .withValue(
                                ContactsContract.CommonDataKinds.Phone.TYPE,
                                ContactsContract.CommonDataKinds.Phone.TYPE_WORK,
                            )
                            .build(),
                    )
                }
                // Add email
                add(
                    ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                        .withValue(
                            ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
                        )
                        .withValue(
                            ContactsContract.CommonDataKinds.Email.DATA,
                            email,
                        )
                        .withValue(
                            ContactsContract.CommonDataKinds.Email.TYPE,
                            ContactsContract.CommonDataKinds.Email.TYPE_WORK,
                        )
                        .withYieldAllowed(true)
                        .build(),
                )
            }
        // Apply the ContentProviderOperation list to insert the contact
        Timber.d("Creating contact: $name")
        val context = requireContext()
        try {
            // Result 0 belongs to the raw contact insert, and its URI ends in the new raw id. For
            // example, a URI ending in raw_contacts/42 gives contactRawId 42.
            val res = context.contentResolver.applyBatch(ContactsContract.AUTHORITY, ops)
            val uri = res[0].uri
            contactRawId = uri!!.lastPathSegment!!.toLong()
            Timber.i("contactRawId = $contactRawId")
            // The id is persisted so that the next save can delete this contact before it writes a
            // new one.
            this.versionRepo.setContactRawId(contactRawId)
            this.versionRepo.setContactVersion(version)
            Toast.makeText(context, R.string.add_contact_success, Toast.LENGTH_SHORT).show()
            saveContactResult()
        } catch (e: Exception) {
            Timber.e(e, "Exception encountered while inserting contact --> Move to original way to save")
            // The version is stored even on this path, but the raw id is not, because no id comes
            // back from the editor screen.
            this.versionRepo.setContactVersion(version)
            saveContactViaIntent(contact)
        }
    }

    private fun saveContactViaIntent(contact: CompanyContact) {
        // With ACTION_INSERT_OR_EDIT the user can merge into an existing contact or create a new
        // one. The DATA extra carries one Phone row for each number.
        val intent = Intent(Intent.ACTION_INSERT_OR_EDIT)
        intent.type = ContactsContract.Contacts.CONTENT_ITEM_TYPE
        // Phone
        val phones = ArrayList<ContentValues>()
        val phoneType = ContactsContract.CommonDataKinds.Phone.TYPE_WORK
        contact.phoneNumbers.indices.forEach {
            val contactRow = ContentValues()
            contactRow.put(
                ContactsContract.Data.MIMETYPE,
                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
            )
            contactRow.put(
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                contact.phoneNumbers[it],
            )
            contactRow.put(ContactsContract.CommonDataKinds.Phone.TYPE, phoneType)
            phones.add(contactRow)
        }
        intent.putExtra(
            ContactsContract.Intents.Insert.NAME,
            contact.companyName,
        )
        intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, phones)
        intent.putExtra(ContactsContract.Intents.Insert.EMAIL, contact.email)
        saveObveRoContactIntent.launch(intent)
    }

    /**
     * The dialog cannot be cancelled. Its positive button dismisses it and opens this app's
     * details page in system settings, where the user can grant the permission by hand.
     */
    private fun showPermissionRequiredDialog(
        context: Context,
        msg: String,
    ) {
        SimpleAlertDialog.warning(context, msg)
            .setTitle(getString(R.string.application_message_dialog_title))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.grant_permission), null) { dialog, _ ->
                dialog.dismiss()
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // A package URI with this app's package name makes the settings screen open on
                // this app.
                val uri = Uri.fromParts("package", context.packageName, null)
                intent.setData(uri)
                startActivity(intent)
            }
            .show()
    }

    /**
     * Deletes one raw contact by id. The CALLER_IS_SYNCADAPTER flag asks the provider to remove
     * the row at once instead of only marking it deleted.
     */
    private fun deleteContact(rid: Long) {
        val ops =
            ArrayList<ContentProviderOperation>().apply {
                add(
                    ContentProviderOperation.newDelete(
                        ContentUris.withAppendedId(
                            ContactsContract.RawContacts.CONTENT_URI,
                            rid,
                        ).buildUpon().appendQueryParameter(
                            ContactsContract.CALLER_IS_SYNCADAPTER,
                            "true",
                        ).build(),
                    ).build(),
                )
            }
        try {
            requireContext().contentResolver.applyBatch(ContactsContract.AUTHORITY, ops)
        } catch (e: RemoteException) {
            // Errors are only printed, so saveContact goes on to insert the new contact even if
            // this delete failed.
            e.printStackTrace()
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
        }
    }
}
